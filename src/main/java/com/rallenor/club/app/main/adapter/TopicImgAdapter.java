/*
 * Supplies cells to a GridView, showing at most the first three Content entries as cropped images,
 * with each entry's content string as the image source handed to ImageLoader.
 */
package com.rallenor.club.app.main.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rallenor.club.R;
import com.rallenor.club.app.common.bean.resp.Content;
import com.rallenor.club.app.common.holder.ImgViewHolder;
import com.rallenor.club.tool.ImageLoader;

import java.util.List;

public class TopicImgAdapter extends BaseAdapter {
    private final List<Content> datas;

    public TopicImgAdapter(List<Content> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // The cap keeps the grid to three cells: a list of five gives 3, a list of two gives 2,
        // and an empty list gives 0.
        return Math.min(datas.size(), 3);
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflation and view lookup happen only when no recycled view is offered; the holder is
        // kept in the view's tag, so reused views skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topic_image, parent, false);
            ImgViewHolder viewHolder = new ImgViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        ImgViewHolder holder = (ImgViewHolder) convertView.getTag();
        ImageLoader.loadCropImage(parent.getContext(), holder.getImageView(), datas.get(position).getContentStr(), 5);
        return convertView;
    }
}
