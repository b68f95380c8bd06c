/*
 * Shows up to nine editor image tiles in a RecyclerView. Each tile loads a local path or a remote
 * URL with rounded corners. A progress spinner is swapped for a close button as the item's
 * progress goes from 0 to 1. The full bind loads the image, sets that visibility and installs
 * click handlers, while the payload bind only re-applies the visibility. Clicks go to the one
 * EditorListener set through setItemListener, and nothing is reported until one is set. The
 * adapter keeps the caller's list itself, so callers notify it after changing that list.
 */
package com.rallenor.club.app.square.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.app.common.bean.resp.EditorContent;
import com.rallenor.club.tool.ImageLoader;
import com.rallenor.club.utils.ScreenUtils;

import java.util.List;

public class EditorImgAdapter extends RecyclerView.Adapter<EditorImgAdapter.ImageViewHolder> {

    /**
     * Held by reference; positions passed to the listener index into this list.
     */
    private final List<EditorContent> datas;
    private final Context context;
    private EditorListener editorListener;

    public EditorImgAdapter(Context context, List<EditorContent> datas) {
        this.context = context;
        this.datas = datas;
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_image_editor, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind, which the base class routes to the
        // two-argument onBindViewHolder.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            // Only the first payload is read.
            int diffFlags = (int) payloads.get(0);
            EditorContent curE = datas.get(position);
            // The payload is compared as a whole value, so only a payload of exactly 3 updates
            // visibility; any other value leaves the row untouched.
            if (diffFlags == 3) {
                // 进度变化
                if (curE.getProgress() == 0) {
                    holder.progress.setVisibility(View.VISIBLE);
                    holder.ivClose.setVisibility(View.GONE);
                } else if (curE.getProgress() == 1) {
                    holder.progress.setVisibility(View.GONE);
                    holder.ivClose.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        EditorContent editorContent = datas.get(position);
        String path = editorContent.getPath();
        String url = editorContent.getContentStr();
        // Corner radius of 3 dp, converted to pixels for the screen density.
        int radius = ScreenUtils.dp2px(context, 3);
        // A local path wins over the remote URL. With both null no load is requested, so a
        // recycled view keeps its previous image.
        if (path != null) {
            ImageLoader.loadCropImage(context, holder.ivContent, path, radius);
        } else if (url != null) {
            ImageLoader.loadCropImage(context, holder.ivContent, url, radius);
        }

        // Progress 0 shows the spinner and hides close, 1 does the reverse, and any other value
        // keeps the recycled holder's visibility.
        int progress = editorContent.getProgress();
        if (progress == 0) {
            holder.progress.setVisibility(View.VISIBLE);
            holder.ivClose.setVisibility(View.GONE);
        } else if (progress == 1) {
            holder.progress.setVisibility(View.GONE);
            holder.ivClose.setVisibility(View.VISIBLE);
        }

        // The position is read at click time rather than captured at bind time, so it stays right
        // after items move. It can be RecyclerView.NO_POSITION while the item is being removed.
        holder.ivContent.setOnClickListener(v -> {
            if (this.editorListener != null) {
                this.editorListener.onImageClick(holder.getBindingAdapterPosition());
            }
        });
        holder.ivClose.setOnClickListener(v -> {
            if (this.editorListener != null) {
                this.editorListener.onClose(holder.getBindingAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Caps the tiles at nine; entries past index 8 stay in the list but are never bound.
        return Math.min(9, datas.size());
    }

    public void setItemListener(EditorListener listener) {
        this.editorListener = listener;
    }

    /**
     * Receives taps on a tile's image and its close button, each with the tile's current adapter
     * position.
     */
    public interface EditorListener {
        void onImageClick(int position);

        void onClose(int position);
    }

    /**
     * Caches the three child views of item_image_editor so binding does not search the view tree
     * again.
     */
    protected static class ImageViewHolder extends RecyclerView.ViewHolder {

        private final ImageView ivContent;
        private final ImageView ivClose;
        private final ProgressBar progress;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            ivContent = itemView.findViewById(R.id.iv_content);
            ivClose = itemView.findViewById(R.id.iv_close);
            progress = itemView.findViewById(R.id.progress);
        }
    }
}
