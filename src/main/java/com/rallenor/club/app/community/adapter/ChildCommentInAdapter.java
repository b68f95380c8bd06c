/*
 * Shows a short preview of a comment's child replies, at most two rows, each a single text line. A
 * line holds the colored user name, an optional "回复" plus the colored replied-to name, a
 * full-width colon, the HTML-parsed content, and one "[图片]" marker per attached image. A row tap
 * reports its position to an optional ItemListener. An optional SpanListener is passed to the HTML
 * parser.
 */
package com.rallenor.club.app.community.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.app.common.bean.resp.Content;
import com.rallenor.club.app.common.listener.ItemListener;
import com.rallenor.club.app.common.listener.SpanListener;
import com.rallenor.club.app.community.bean.resp.TopicComment;
import com.rallenor.club.tool.SyHtml;

import java.util.ArrayList;
import java.util.List;

/**
 * 子评论适配器
 */
public class ChildCommentInAdapter extends RecyclerView.Adapter<ChildCommentInAdapter.ViewHolder> {

    private SpanListener spanListener;
    private ItemListener itemListener;

    private final List<TopicComment> datas;

    public ChildCommentInAdapter(List<TopicComment> datas) {
        // A null list becomes an empty list owned by the adapter, so getItemCount returns 0
        // instead of throwing.
        if (datas == null) {
            this.datas = new ArrayList<>();
        } else {
            this.datas = datas;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_common_child_comment, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TopicComment childComment = datas.get(position);
        String username = childComment.getUserName();
        String replyName = childComment.getReplyName();
        boolean replyChild = childComment.isReplyChild();

        // 蓝色
        int color = Color.parseColor("#FF3485B2");

        SpannableStringBuilder ssb = new SpannableStringBuilder();

        // The content is parsed even when username is null, but it is appended only when a name
        // exists.
        Spanned spanned = SyHtml.fromHtml(childComment.getContentStr(), false, spanListener);
        // Without a user name, no name, reply part, colon or content is added. The row then shows
        // only the image markers, if there are any.
        if (username != null) {
            SpannableString ssUsername = new SpannableString(username);
            ssUsername.setSpan(new ForegroundColorSpan(color), 0, ssUsername.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ssb.append(ssUsername);

            // The reply part needs both the reply flag and a non-null name. Otherwise the line
            // reads name, colon, content.
            if (replyChild && replyName != null) {
                SpannableString ssReply = new SpannableString(replyName);
                ssReply.setSpan(new ForegroundColorSpan(color), 0, ssReply.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                ssb.append("回复").append(ssReply);
            }

            ssb.append("：").append(spanned);
        }

        List<Content> contentList = childComment.getContentList();
        if (contentList != null) {
            for (Content content : contentList) {
                // One marker is added per entry, so a comment with three images ends with three
                // "[图片]" markers.
                ssb.append("[图片]");
            }
        }

        holder.tvContent.setText(ssb);

        holder.itemView.setOnClickListener(v -> {
            if (itemListener != null) {
                itemListener.onItemClick(holder.getBindingAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Rows are capped at two whatever the list size: five replies show two rows, one shows
        // one, and none shows none.
        return Math.min(datas.size(), 2);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvContent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvContent = itemView.findViewById(R.id.tv_content);
            // This lets clickable spans from the parsed HTML respond to taps.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    public void setSpanListener(SpanListener spanListener) {
        this.spanListener = spanListener;
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }
}
