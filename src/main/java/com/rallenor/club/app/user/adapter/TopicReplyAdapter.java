/*
 * Binds a user's topic replies into rows showing the reply's HTML content, its images, its comment
 * date and the title of the topic it belongs to. Only the two-argument bind is overridden, and a
 * row tap reports the adapter position to the item listener.
 */
package com.rallenor.club.app.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.app.common.listener.ItemListener;
import com.rallenor.club.app.community.bean.resp.TopicComment;
import com.rallenor.club.tool.SyHtml;
import com.rallenor.club.utils.syoo.DateTimeUtils;
import com.rallenor.club.utils.syoo.SyooUtils;

import java.util.List;

/**
 * 用户的帖子回复：回复内容、时间和所属帖子的标题。Any payload falls back to a full bind.
 */
public class TopicReplyAdapter extends RecyclerView.Adapter<TopicReplyAdapter.ViewHolder> {
    /**
     * Used to inflate rows instead of the parent's context.
     */
    private final Context context;
    private final List<TopicComment> datas;
    private ItemListener itemListener;

    public TopicReplyAdapter(Context context, List<TopicComment> datas) {
        this.context = context;
        this.datas = datas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_topic_reply, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TopicComment comment = datas.get(position);
        // The content is HTML, turned into styled text by SyHtml before it is set.
        holder.tvContent.setText(SyHtml.fromHtml(comment.getContentStr(), true));
        // Passes null as the image listener, unlike CollectTopicAdapter, which hands its own
        // listener to the same call.
        SyooUtils.setTopicImage(holder.gvImage, comment.getContentList(), null);
        holder.tvDate.setText(DateTimeUtils.postTime(comment.getCommentDate()));
        holder.tvTitle.setText(comment.getTopicTitle());
        // The handler is set again on each bind, and the position is read at tap time, so a
        // recycled row reports the reply it now shows.
        holder.itemView.setOnClickListener(v -> {
            if (itemListener != null) {
                itemListener.onItemClick(holder.getBindingAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvContent;
        private final GridView gvImage;
        private final TextView tvDate;
        private final TextView tvTitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.tvContent = itemView.findViewById(R.id.tv_content);
            this.gvImage = itemView.findViewById(R.id.gv_image);
            this.tvDate = itemView.findViewById(R.id.tv_date);
            this.tvTitle = itemView.findViewById(R.id.tv_title);
        }
    }
}
