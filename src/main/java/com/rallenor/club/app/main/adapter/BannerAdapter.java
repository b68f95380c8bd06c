/*
 * Binds a list of Banner objects to image cards, loading each card's image through ImageLoader. A
 * tap on a card reports that card's current adapter position to the ItemListener, if one is set.
 */
package com.rallenor.club.app.main.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.app.common.holder.ImageViewHolder;
import com.rallenor.club.app.common.listener.ItemListener;
import com.rallenor.club.app.game.bean.resp.Banner;
import com.rallenor.club.tool.ImageLoader;

import java.util.List;

/**
 * Horizontal banner cards of a game. Each card shows the banner image.
 */
public class BannerAdapter extends RecyclerView.Adapter<ImageViewHolder> {
    /**
     * The list is kept by reference, so when the caller changes it the caller must also notify the
     * adapter.
     */
    private final List<Banner> datas;
    private ItemListener itemListener;

    public BannerAdapter(List<Banner> datas) {
        this.datas = datas;
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_banner, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        Banner banner = datas.get(position);
        ImageLoader.loadImage(holder.itemView.getContext(), holder.getImageView(), banner.getImageUrl(), 10);
        // The position is read at click time, so it follows the list after a diff update.
        holder.itemView.setOnClickListener(v -> {
            if (itemListener != null) {
                // getBindingAdapterPosition returns RecyclerView.NO_POSITION (-1) if the holder is
                // no longer bound, and the listener then receives -1.
                itemListener.onItemClick(holder.getBindingAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * The listener can be set after cards are bound, because the click lambda reads this field
     * when the tap happens.
     */
    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }
}
