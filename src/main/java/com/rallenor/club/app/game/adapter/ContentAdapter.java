/*
 * Renders detail content as a list of blocks, each drawn by a holder chosen from the block's type.
 * getItemViewType returns that type, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder casts the holder by the same type, so all three must agree. Text and
 * collapsible blocks are converted from HTML into spans wired to the span listener. Image taps
 * reach the content listener as the row position.
 */
package com.rallenor.club.app.game.adapter;

import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.app.common.bean.resp.Content;
import com.rallenor.club.app.common.holder.ImageViewHolder;
import com.rallenor.club.app.common.holder.TextViewHolder;
import com.rallenor.club.app.common.listener.SpanListener;
import com.rallenor.club.tool.ImageLoader;
import com.rallenor.club.tool.SyHtml;
import com.rallenor.club.view.text.CollapseTextView;

import java.util.List;

/**
 * 游戏详情资讯模块 内容 adapter
 */
public class ContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference and read by position, so edits by the caller need a matching notify call.
     */
    private final List<Content> datas;
    private SpanListener spanListener;
    private ContentListener contentListener;

    public ContentAdapter(List<Content> datas) {
        this.datas = datas;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        // 1: 图片, 2: 视频, 4: 折叠文本, 其他: 文本
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_content_image, parent, false);
                holder = new ImageViewHolder(view);
                break;
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_content_video, parent, false);
                holder = new VideoViewHolder(view);
                break;
            case 4:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_content_shrink, parent, false);
                holder = new ShrinkViewHolder(view);
                break;
            // Every type other than 1, 2 and 4 gets the plain text layout, including 0.
            // onBindViewHolder fills such a holder only when the type is exactly 0.
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_content_text, parent, false);
                holder = new TextViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Content content = datas.get(position);
        String contentStr = content.getContentStr();
        // Each cast holds because getItemViewType returned this same type when the holder was
        // created.
        if (content.getType() == 0) {
            TextViewHolder textHolder = (TextViewHolder) holder;
            // The span listener is read at bind time, so one set later only affects blocks bound
            // after that.
            Spanned spanned = SyHtml.fromHtml(contentStr, false, spanListener);
            // LinkMovementMethod is what lets link spans in the text receive taps.
            textHolder.getTextView().setMovementMethod(LinkMovementMethod.getInstance());
            textHolder.getTextView().setText(spanned);
        } else if (content.getType() == 1) {
            ImageViewHolder imageHolder = (ImageViewHolder) holder;
            // The block's own width and height are passed to the loader along with its image
            // string.
            ImageLoader.loadContentImage(imageHolder.itemView.getContext(), contentStr,
                    imageHolder.getImageView(), content.getImageW(), content.getImageH(), true);
            // The listener field and the position are both read at tap time. The position can be
            // RecyclerView.NO_POSITION during removal.
            imageHolder.getImageView().setOnClickListener(v -> {
                if (contentListener != null)
                    contentListener.onImageClick(imageHolder.getBindingAdapterPosition());
            });
        } else if (content.getType() == 2) {
            VideoViewHolder videoHolder = (VideoViewHolder) holder;

        } else if (content.getType() == 4) {
            ShrinkViewHolder shrinkHolder = (ShrinkViewHolder) holder;
            // Collapsible blocks go through the same HTML conversion as plain text, but the result
            // lands in a CollapseTextView.
            Spanned spanned = SyHtml.fromHtml(contentStr, false, spanListener);
            shrinkHolder.tvContent.setText(spanned);
            shrinkHolder.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        }

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The raw block type doubles as the view type, so an unlisted value such as 3 falls into
        // the default case in onCreateViewHolder.
        return datas.get(position).getType();
    }

    public void setSpanListener(SpanListener spanListener) {
        this.spanListener = spanListener;
    }

    public void setItemListener(ContentListener listener) {
        this.contentListener = listener;
    }

    static class VideoViewHolder extends RecyclerView.ViewHolder {
        private final VideoView vvContent;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            vvContent = itemView.findViewById(R.id.vv_content);
        }
    }

    static class ShrinkViewHolder extends RecyclerView.ViewHolder {
        private final CollapseTextView tvContent;

        public ShrinkViewHolder(@NonNull View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }

    public interface ContentListener {
        void onImageClick(int position);
    }
}
