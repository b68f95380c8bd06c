/*
 * Shows IconItem entries as icon-and-text tiles inflated from item_user_icon through
 * BaseViewHolder, and reports a tapped tile's index to an ItemListener.
 */
package com.rallenor.club.app.main.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.app.common.holder.BaseViewHolder;
import com.rallenor.club.app.common.item.IconItem;
import com.rallenor.club.app.common.listener.ItemListener;

import java.util.List;

public class UserIconAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private final List<IconItem> datas;
    private ItemListener itemListener;

    public UserIconAdapter(List<IconItem> datas) {
        this.datas = datas;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_icon, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        IconItem iconItem = datas.get(position);
        holder.setText(iconItem.getContent());
        holder.setImage(iconItem.getImageRes());
        holder.itemView.setOnClickListener(v -> {
            if (itemListener != null) {
                // The index passed is the position captured when this tile was bound, not a value
                // looked up at tap time. UserCardAdapter builds a new instance of this adapter on
                // every card bind, so the captured position matches that card's current icon list.
                itemListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Read on each tap, so a listener set after binding still receives taps.
     */
    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }
}
