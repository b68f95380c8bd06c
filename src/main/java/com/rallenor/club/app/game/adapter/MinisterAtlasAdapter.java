/*
 * Shows one tile per Atlas entry with a cropped image and the entry's name. A tap anywhere on the
 * tile goes to an ItemListener as the tile's adapter position at tap time.
 */
package com.rallenor.club.app.game.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.app.atlas.bean.resp.Atlas;
import com.rallenor.club.app.common.listener.ItemListener;
import com.rallenor.club.tool.ImageLoader;

import java.util.List;

/**
 * 大臣图鉴 adapter
 */
public class MinisterAtlasAdapter extends RecyclerView.Adapter<MinisterAtlasAdapter.ViewHolder> {
    private final List<Atlas> datas;
    private ItemListener itemListener;

    public MinisterAtlasAdapter(List<Atlas> datas) {
        this.datas = datas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_minister_atlas, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Atlas atlas = datas.get(position);
        // The image goes through the cropping loader, using the entry's image string.
        ImageLoader.loadCropImage(holder.ivContent.getContext(), holder.ivContent, atlas.getImgStr(), 14);

        holder.tvContent.setText(atlas.getNameStr());

        // The listener field is read when the tap happens, so setting it after binding still
        // applies. The position can be RecyclerView.NO_POSITION while the tile is being removed.
        holder.itemView.setOnClickListener(v -> {
            if (itemListener != null)
                itemListener.onItemClick(holder.getBindingAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * May stay unset; taps are then ignored.
     */
    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ivContent;
        private final TextView tvContent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_content);
            ivContent = itemView.findViewById(R.id.iv_content);
        }
    }
}
