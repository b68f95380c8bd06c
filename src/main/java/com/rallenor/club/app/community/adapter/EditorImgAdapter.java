/*
 * Shows editor image items as fixed-size thumbnails in a RecyclerView, backed by a list that the
 * caller owns and changes. A full bind loads the image, sets the upload state and wires clicks. A
 * partial bind with payload 3 only swaps the progress spinner and the close button for type-1
 * items. Clicks are forwarded to an EditorListener that can be set or replaced at any time,
 * because it is read when the click happens.
 */
package com.rallenor.club.app.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
     * Held by reference: the caller adds or removes items and must then call the matching notify
     * method so adapter positions stay in step with the list.
     */
    private final List<EditorContent> datas;
    private EditorListener editorListener;

    public EditorImgAdapter(List<EditorContent> contents) {
        this.datas = contents;
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_image_editor, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position, @NonNull List<Object> payloads) {
        // With no payload, RecyclerView expects a full rebind, which the superclass routes to the
        // two-argument onBindViewHolder.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            // Only the first payload is read and it must be an Integer; 3 is the only command
            // handled, and only for type-1 items.
            Integer command = (Integer) payloads.get(0);
            EditorContent content = this.datas.get(position);
            int type = content.getType();
            if (command == 3 && type == 1) {
                // Progress 0 shows the spinner and hides close, 1 does the reverse, and any other
                // value leaves both views as they were.
                if (content.getProgress() == 0) {
                    holder.progress.setVisibility(View.VISIBLE);
                    holder.ivClose.setVisibility(View.GONE);
                } else if (content.getProgress() == 1) {
                    holder.progress.setVisibility(View.GONE);
                    holder.ivClose.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        EditorContent content = this.datas.get(position);
        String path = content.getPath();
        String contentStr = content.getContentStr();
        Context context = holder.ivContent.getContext();

        // Each thumbnail is forced to a 70 dp square by replacing its layout params, so this size
        // wins over whatever the item layout declares for the image.
        int size = ScreenUtils.dp2px(context, 70);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(size, size);
        holder.ivContent.setLayoutParams(layoutParams);

        int marginSize = ScreenUtils.dp2px(context, 3);
        // The local path is preferred over contentStr when both are set; if both are null, no load
        // call is made for this row.
        if (path != null) {
            ImageLoader.loadCropImage(context, holder.ivContent, path, marginSize);
        } else if (contentStr != null) {
            ImageLoader.loadCropImage(context, holder.ivContent, contentStr, marginSize);
        }

        // 设置进度/关闭按钮
        if (content.getType() == 1) {
            // Items of any type other than 1 leave the progress and close views untouched here.
            if (content.getProgress() == 0) {
                holder.progress.setVisibility(View.VISIBLE);
                holder.ivClose.setVisibility(View.GONE);
            } else if (content.getProgress() == 1) {
                holder.progress.setVisibility(View.GONE);
                holder.ivClose.setVisibility(View.VISIBLE);
            }
        }

        // getBindingAdapterPosition is read at click time, so it reflects later inserts or
        // removals; it is RecyclerView.NO_POSITION (-1) once the item is gone.
        holder.ivContent.setOnClickListener(view -> {
            if (editorListener != null) {
                editorListener.onImageClick(holder.getBindingAdapterPosition());
            }
        });
        holder.ivClose.setOnClickListener(view -> {
            if (editorListener != null) {
                editorListener.onImgCloseClick(holder.getBindingAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.datas.size();
    }

    public void setEditorListener(EditorListener listener) {
        this.editorListener = listener;
    }

    /**
     * Callbacks receive adapter positions, which the receiver uses to index into the same list it
     * gave the adapter.
     */
    public interface EditorListener {
        void onImageClick(int position);

        void onImgCloseClick(int position);
    }

    static class ImageViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ivContent;
        private final ImageView ivClose;
        private final ProgressBar progress;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            this.ivContent = itemView.findViewById(R.id.iv_content);
            this.ivClose = itemView.findViewById(R.id.iv_close);
            this.progress = itemView.findViewById(R.id.progress);
        }
    }
}
