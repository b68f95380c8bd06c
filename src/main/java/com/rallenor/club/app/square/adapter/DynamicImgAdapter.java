/*
 * Fills an image grid from a list of Content entries, loading each entry's content string as a
 * cropped image into a reused item_dynamic_image cell.
 */
package com.rallenor.club.app.square.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rallenor.club.R;
import com.rallenor.club.app.common.bean.resp.Content;
import com.rallenor.club.app.common.holder.ImgViewHolder;
import com.rallenor.club.tool.ImageLoader;

import java.util.List;

public class DynamicImgAdapter extends BaseAdapter {
    private final List<Content> datas;

    public DynamicImgAdapter(List<Content> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // Caps the grid at six cells: 9 entries give 6 cells and 4 give 4. The list must not be
        // null, since size() is called on it directly.
        return Math.min(datas.size(), 6);
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImgViewHolder holder;
        // A new cell stores its holder as the view tag so reuse skips the lookup; the image is
        // loaded on every call because a reused cell must show the image for its new position.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_image, parent, false);
            holder = new ImgViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ImgViewHolder) convertView.getTag();
        }

        ImageLoader.loadCropImage(parent.getContext(), holder.getImageView(), datas.get(position).getContentStr(), 5);

        return convertView;
    }
}
