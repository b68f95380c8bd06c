/*
 * Binds a list of Emojicon to grid cells: each new cell inflates item_emoji once and keeps an
 * ImgViewHolder in its tag, and a reused cell only swaps in the drawable of the emoji at its
 * position.
 */
package com.rallenor.club.app.chat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rallenor.club.R;
import com.rallenor.club.app.chat.bean.Emojicon;
import com.rallenor.club.app.common.holder.ImgViewHolder;

import java.util.List;

/**
 * Emoji grid for a GridView, one image per cell. The hosts handle taps by position.
 */
public class EmojiAdapter extends BaseAdapter {
    private final List<Emojicon> datas;

    /**
     * The list is kept as given, not copied, and is read again on every call.
     */
    public EmojiAdapter(List<Emojicon> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not stay with an emoji when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell already carries its holder in the tag, so only new cells are inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emoji, parent, false);
            convertView.setTag(new ImgViewHolder(convertView));
        }
        ImgViewHolder holder = (ImgViewHolder) convertView.getTag();
        holder.getImageView().setImageResource(datas.get(position).getImageResource());
        return convertView;
    }
}
