/*
 * Lists comments on a topic, each with an avatar, a user name and an HTML-formatted body. The body
 * is parsed by SyHtml with the adapter's SpanListener, and the holder enables link movement so
 * spans in the text react to taps. A tap on the avatar or on the name reports onUserClick with the
 * row's adapter position. There is no payload path, so any change rebinds the whole row.
 */
package com.rallenor.club.app.community.adapter;

import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.app.common.listener.SpanListener;
import com.rallenor.club.app.community.bean.resp.TopicComment;
import com.rallenor.club.constant.Avatar;
import com.rallenor.club.tool.SyHtml;

import java.util.List;

public class RemarkAdapter extends RecyclerView.Adapter<RemarkAdapter.ViewHolder> {

    private final List<TopicComment> datas;
    /**
     * Read during each bind, so it has to be set before rows are bound; rows already shown keep
     * the text they were parsed with.
     */
    private SpanListener spanListener;
    private RemarkListener remarkListener;

    public RemarkAdapter(List<TopicComment> datas) {
        this.datas = datas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_topic_yelp, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TopicComment topicComment = datas.get(position);
        int avatar = Avatar.get(topicComment.getUserImg());
        holder.ivAvatar.setImageResource(avatar);
        // Parsing runs on every bind, including rebinds of the same row.
        Spanned html = SyHtml.fromHtml(topicComment.getContentStr(), true, spanListener);
        holder.tvContent.setText(html);
        // 设置用户名
        holder.tvUsername.setText(topicComment.getUserName());

        // Avatar and name lead to the same callback; the listener is checked at tap time, so it
        // may be set after binding.
        holder.ivAvatar.setOnClickListener(v -> {
            if (remarkListener != null) {
                this.remarkListener.onUserClick(holder.getBindingAdapterPosition());
            }
        });
        holder.tvUsername.setOnClickListener(v -> {
            if (remarkListener != null) {
                this.remarkListener.onUserClick(holder.getBindingAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setSpanListener(SpanListener listener) {
        this.spanListener = listener;
    }

    public void setItemListener(RemarkListener remarkListener) {
        this.remarkListener = remarkListener;
    }

    public interface RemarkListener {
        void onUserClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ivAvatar;
        private final TextView tvUsername;
        private final TextView tvContent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.ivAvatar = itemView.findViewById(R.id.iv_avatar);
            this.tvContent = itemView.findViewById(R.id.tv_content);
            // Set once per holder rather than per bind because it does not depend on the row;
            // without it, link spans in the text would not respond to clicks.
            this.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            this.tvUsername = itemView.findViewById(R.id.tv_username);
        }
    }
}
