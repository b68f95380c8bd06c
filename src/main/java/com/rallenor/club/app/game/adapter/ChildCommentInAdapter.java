/*
 * Builds a preview of at most two replies under a comment, each as one TextView line. A line holds
 * the replier's name in a highlight color, then 回复 with the highlighted reply name unless the
 * reply targets lzUserId, then a full-width colon and the content. An entry without a user name
 * shows only its content.
 */
package com.rallenor.club.app.game.adapter;

import android.graphics.Color;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.app.game.bean.resp.OfficialComment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ChildCommentInAdapter extends RecyclerView.Adapter<ChildCommentInAdapter.ViewHolder> {
    private final List<OfficialComment> datas;
    private final String lzUserId;

    public ChildCommentInAdapter(List<OfficialComment> datas, String lzUserId) {
        // A null list becomes an empty one, so getItemCount and binding never touch null.
        if(datas == null) {
            this.datas = new ArrayList<>();
        }else {
            this.datas = datas;
        }
        this.lzUserId = lzUserId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_common_child_comment, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        OfficialComment childComment = datas.get(position);
        String content = childComment.getContent();
        String userName = childComment.getUserName();
        String replyName = childComment.getReplyName();
        int userColor = Color.parseColor("#FF3485B2");
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if(userName != null){
            SpannableString spannableUserName = new SpannableString(userName);
            ForegroundColorSpan userSpan = new ForegroundColorSpan(userColor);
            // SPAN_INCLUSIVE_EXCLUSIVE keeps the color on the name only, so text appended after it
            // does not take the span.
            spannableUserName.setSpan(userSpan, 0, spannableUserName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(spannableUserName);
            // Objects.equals tolerates a null reply id or lzUserId. A reply to lzUserId drops the
            // reply-name part, and so does a null reply name.
            if(!Objects.equals(childComment.getReplyId(), lzUserId)){
                if(replyName != null){
                    SpannableString spannableReplyName = new SpannableString(replyName);
                    ForegroundColorSpan replySpan = new ForegroundColorSpan(userColor);
                    spannableReplyName.setSpan(replySpan, 0, spannableReplyName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    builder.append("回复").append(spannableReplyName);
                }
            }
            builder.append("：").append(content);
            holder.tvContent.setText(builder);
        }else{
            // Without a user name no spans or prefix are built.
            holder.tvContent.setText(content);
        }
    }

    @Override
    public int getItemCount() {
        // Caps the preview: with five replies only the first two rows are created and bound.
        return Math.min(datas.size(), 2);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvContent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }

}
