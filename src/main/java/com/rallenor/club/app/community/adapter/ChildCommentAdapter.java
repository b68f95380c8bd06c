/*
 * Renders TopicComment entries as full rows with avatar, user name, level, HTML content with an
 * optional reply prefix, an image grid, the post date, and comment, expand and user-area buttons.
 * A full bind fills the profile, content, images and date and attaches the click handlers. The
 * like and dislike views are updated only by a notify carrying the integer payload 1, which avoids
 * rebuilding content and images. Three separately set listeners handle span events, image events
 * and button taps. Each may be null, and button taps are then ignored.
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
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.app.common.listener.ImageListener;
import com.rallenor.club.app.common.listener.SpanListener;
import com.rallenor.club.app.community.bean.resp.TopicComment;
import com.rallenor.club.constant.Avatar;
import com.rallenor.club.tool.SyHtml;
import com.rallenor.club.utils.StringUtils;
import com.rallenor.club.utils.syoo.DateTimeUtils;
import com.rallenor.club.utils.syoo.SyooUtils;

import java.util.List;

public class ChildCommentAdapter extends RecyclerView.Adapter<ChildCommentAdapter.ViewHolder> {

    /**
     * Each bind passes this listener's current value to the image grid, so set it before items are
     * bound.
     */
    private ImageListener imageListener;
    /**
     * This listener is handed to SyHtml.fromHtml each time content text is built.
     */
    private SpanListener spanListener;
    private CommentItemListener commentItemListener;

    private final List<TopicComment> datas;

    public ChildCommentAdapter(List<TopicComment> datas) {
        this.datas = datas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_topic_comment, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (!payloads.isEmpty()) {
            // The first payload must be a non-null Integer, because the cast unboxes it. Only the
            // first payload is read, and only action 1 has any effect.
            int action = (int) payloads.get(0);

            TopicComment item = datas.get(position);

            if (action == 1) {
                // 更新点赞& 点踩
                holder.tvUnlike.setSelected(item.isHadCai());
                int caiCount = item.getCaiCount();
                // A dislike count of zero or less clears the text.
                if (caiCount > 0) {
                    holder.tvUnlike.setText(String.valueOf(caiCount));
                } else {
                    holder.tvUnlike.setText("");
                }

                holder.tvLike.setSelected(item.isHadZan());
                int zanCount = item.getZanCount();
                // The like count follows the same rule: 3 shows "3", while 0 or a negative value
                // shows nothing.
                if (zanCount > 0) {
                    holder.tvLike.setText(String.valueOf(zanCount));
                } else {
                    holder.tvLike.setText("");
                }
            }
        } else {
            // An empty payload list falls through to the full bind below.
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TopicComment topicComment = datas.get(position);

        holder.ivAvatar.setImageResource(Avatar.get(topicComment.getUserImg()));
        holder.tvUsername.setText(topicComment.getUserName());

        String userLevelStr = topicComment.getUserLevelStr();
        // Holders are reused, so the text is cleared explicitly. Otherwise a recycled row would
        // keep the previous comment's level.
        if (!StringUtils.isEmpty(userLevelStr)) {
            holder.tvLevel.setText(userLevelStr);
        } else {
            holder.tvLevel.setText("");
        }

        if (StringUtils.isEmpty(topicComment.getContentStr())) {
            // With no text, the content view is hidden and takes no space, but the image grid is
            // still bound below.
            holder.tvContent.setVisibility(View.GONE);
        } else {
            holder.tvContent.setVisibility(View.VISIBLE);
            // The HTML content is turned into styled text, and the span listener is handed to the
            // parser.
            Spanned spanned = SyHtml.fromHtml(topicComment.getContentStr(), false, spanListener);

            SyooUtils.setDynamicImage(holder.gvImage, topicComment.getContentList(), imageListener);

            if (topicComment.isReplyChild()) {
                int color = Color.parseColor("#FF3485B2");
                String replyName = topicComment.getReplyName();

                // A reply reads "回复", then the replied-to name in the colored span, then a
                // full-width colon and the parsed content.
                SpannableStringBuilder ssb = new SpannableStringBuilder("回复");
                SpannableString ss = new SpannableString(replyName);
                ss.setSpan(new ForegroundColorSpan(color), 0, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                ssb.append(ss).append("：").append(spanned);
                holder.tvContent.setText(ssb);
            } else {
                holder.tvContent.setText(spanned);
            }
        }

        // This bind runs whatever the text holds, so a comment that has only images still shows
        // them.
        SyooUtils.setDynamicImage(holder.gvImage, topicComment.getContentList(), imageListener);

        holder.tvDate.setText(DateTimeUtils.postTime(topicComment.getCommentDate()));

        // Each tap reads the holder's current adapter position rather than the bind-time one. This
        // keeps it correct after list changes above the row.
        holder.tvComment.setOnClickListener(v -> {
            if (commentItemListener != null) {
                commentItemListener.onCommentClick(holder.getBindingAdapterPosition());
            }
        });

        holder.btnExpand.setOnClickListener(v -> {
            if (commentItemListener != null) {
                // Along with the position, the expand button view itself goes to the listener.
                commentItemListener.onExpandClick(holder.getBindingAdapterPosition(), v);
            }
        });

        holder.boxUser.setOnClickListener(v -> {
            if (commentItemListener != null) {
                commentItemListener.onUserClick(holder.getBindingAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView ivAvatar;
        private final TextView tvUsername;
        private final TextView tvLevel;
        private final TextView tvContent;
        private final TextView tvUnlike;
        private final TextView tvLike;
        private final TextView tvComment;
        private final TextView tvDate;
        private final ImageButton btnExpand;
        private final GridView gvImage;
        private final View boxUser;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            tvUsername = itemView.findViewById(R.id.tv_username);
            tvLevel = itemView.findViewById(R.id.tv_level);
            tvContent = itemView.findViewById(R.id.tv_content);
            // LinkMovementMethod lets clickable spans in the content respond to taps. Without it,
            // links in the text would not react.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            tvUnlike = itemView.findViewById(R.id.tv_unlike);
            tvLike = itemView.findViewById(R.id.tv_like);
            tvComment = itemView.findViewById(R.id.tv_comment);
            tvDate = itemView.findViewById(R.id.tv_date);
            btnExpand = itemView.findViewById(R.id.ibtn_expand);
            gvImage = itemView.findViewById(R.id.gv_image);
            boxUser = itemView.findViewById(R.id.box_user);
        }
    }

    public void setImageListener(ImageListener imageListener) {
        this.imageListener = imageListener;
    }

    public void setSpanListener(SpanListener spanListener) {
        this.spanListener = spanListener;
    }

    /**
     * Callbacks for the three tappable parts of a row. Each receives the row's adapter position at
     * tap time.
     */
    public interface CommentItemListener {
        void onCommentClick(int position);
        void onExpandClick(int position, View view);
        void onUserClick(int position);
    }

    public void setCommentItemListener(CommentItemListener commentItemListener) {
        this.commentItemListener = commentItemListener;
    }
}
