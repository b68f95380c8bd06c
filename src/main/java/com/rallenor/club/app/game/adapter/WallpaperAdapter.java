/*
 * Shows a list of wallpapers in a RecyclerView, one row per entry of the list given to the
 * constructor. Taps on a row's image or on its download button go to one WallpaperListener, which
 * receives that wallpaper's URL. The list is kept by reference, so the caller must notify the
 * adapter after changing it. The listener may be set at any time, because the click handlers read
 * it only when tapped.
 */
package com.rallenor.club.app.game.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.app.game.bean.resp.Wallpaper;
import com.rallenor.club.tool.ImageLoader;

import java.util.List;

public class WallpaperAdapter extends RecyclerView.Adapter<WallpaperAdapter.ViewHolder> {
    private final List<Wallpaper> datas;
    /**
     * Null until setItemListener is called; clicks before then are ignored.
     */
    private WallpaperListener wallpaperListener;

    public WallpaperAdapter(List<Wallpaper> list) {
        datas = list;
    }

    @NonNull
    @Override
    public WallpaperAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_wallpaper, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WallpaperAdapter.ViewHolder holder, int position) {
        Wallpaper data = datas.get(position);
        // Each bind reloads the image and replaces both click handlers, so a recycled holder never
        // keeps the previous row's URL.
        ImageLoader.loadCropImage(holder.ivContent.getContext(),holder.ivContent,data.getUrl(),13);
        holder.ivContent.setOnClickListener(v -> {
            if (null!=wallpaperListener){
                wallpaperListener.onImageClick(data.getUrl());
            }
        });
        holder.ivDownload.setOnClickListener(v->{
            if (null!=wallpaperListener){
                wallpaperListener.onDownloadClick(data.getUrl());
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**设置监听*/
    public void setItemListener(WallpaperListener wallpaperListener){
        this.wallpaperListener=wallpaperListener;
    }

    /**
     * Looks up the two image views once per inflated row, so later binds do not search the layout
     * again.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder{
        private final ImageView ivContent;
        private final ImageView ivDownload;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivContent=itemView.findViewById(R.id.iv_content);
            ivDownload=itemView.findViewById(R.id.iv_download);
        }
    }

    public interface WallpaperListener{
        /**图片*/
        void onImageClick(String url);
        /**下载*/
        void onDownloadClick(String url);
    }
}
