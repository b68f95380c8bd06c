/*
 * Binds official comments to rows showing avatar, name, date, text, like state and a nested list
 * of replies. A full bind fills every view. A partial bind with a string payload does less: "like"
 * refreshes only the like view, "comment" replaces the reply list, and "reply_first" sets up the
 * reply list the first time. Taps on report, content, like and the reply area go to a
 * CommentItemListener as the row's adapter position, read at tap time. With no listener set, taps
 * are ignored.
 */
package com.rallenor.club.app.game.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.app.common.decoration.SpaceLinearDecoration;
import com.rallenor.club.app.game.bean.resp.OfficialComment;
import com.rallenor.club.constant.Avatar;
import com.rallenor.club.utils.ScreenUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 官方发行页 —— 评论adapter
 */
public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder> {
    /**
     * Held by reference, not copied, so any change the caller makes to this list needs the
     * matching notify call before rows are rebound.
     */
    private final List<OfficialComment> datas;
    /**
     * The click handlers read this field when the tap happens, so a listener set after binding
     * still applies to rows already on screen.
     */
    private CommentItemListener commentItemListener;

    public void setCommentItemListener(CommentItemListener commentItemListener) {
        this.commentItemListener = commentItemListener;
    }

    public CommentAdapter(List<OfficialComment> datas) {
        this.datas = datas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_official_comment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // With no payload the superclass implementation runs, and it calls the full two-argument
        // bind below.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
            return;
        }
        // Only the first payload is read, and it must be a String or the cast fails; any further
        // payloads in the batch are ignored.
        String value = (String) payloads.get(0);
        OfficialComment comment = datas.get(position);
        if ("like".equals(value)) {
            // Here a count of 0 clears the text and a negative count leaves the old text, while
            // the full bind clears it for anything below 1; for example 7 shows "7".
            holder.tvLike.setSelected(comment.isLikeComment());
            int zanNum = comment.getZanNum();
            if (zanNum >= 0)
                holder.tvLike.setText(zanNum == 0 ? null : String.valueOf(zanNum));

        } else if ("comment".equals(value)) {
            List<OfficialComment> commentList = comment.getChildComment();  // 子评论list
            // Without a reply list, the row keeps its previous reply adapter and "more" label.
            if (null == commentList)
                return;
            // The row's adapter may hold another comment object's replies (the one first bound to it).
            holder.rvChildComment.setAdapter(new ChildCommentInAdapter(commentList, comment.getUserId()));
            int size = commentList.size();  // 子评论list size
            // No layout manager or decoration is set on this path; those come from an earlier full
            // bind or "reply_first". The label rule matches the full bind: 2 replies hide it, and
            // 3 show it with the count 3.
            if (size <= 2) {
                holder.tvClickMore.setVisibility(View.GONE);    // 不显示 全部评论
            } else {
                holder.tvClickMore.setText(String.format("全部%s条评论 >", commentList.size()));
                holder.tvClickMore.setVisibility(View.VISIBLE); // 显示 全部评论
            }
        } else if ("reply_first".equals(value)) {
            // 首次回复，初始化RecyclerView的adapter
            List<OfficialComment> commentList = comment.getChildComment();  // 子评论list
            if (null == commentList)
                return;
            // Returning when an adapter exists means a repeated "reply_first" cannot replace the
            // list or add a second spacing decoration. The "more" label is never touched on this
            // path.
            if (holder.rvChildComment.getAdapter() != null)
                return;

            Context context = holder.rvChildComment.getContext();
            holder.rvChildComment.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            ChildCommentInAdapter adapter = new ChildCommentInAdapter(commentList, comment.getUserId());
            holder.rvChildComment.setAdapter(adapter);
            int padding = ScreenUtils.dp2px(context, 5);
            holder.rvChildComment.addItemDecoration(new SpaceLinearDecoration(0, padding));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        OfficialComment comment = datas.get(position);

        holder.ivAvatar.setImageResource(Avatar.get(comment.getUserImage()));
        holder.tvUsername.setText(comment.getUserName());
        holder.tvContent.setText(comment.getContent());
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // Date reads the value as milliseconds since the epoch. A new formatter is built on every
        // bind, and it uses the device's default time zone.
        holder.tvDate.setText(format.format(new Date(comment.getSendCommentDate())));

        // 点赞
        holder.tvLike.setSelected(comment.isLikeComment());
        int zanNum = comment.getZanNum();
        // The like count is shown only when it is above zero.
        holder.tvLike.setText(zanNum > 0 ? String.valueOf(zanNum) : null);

        // 子评论
        List<OfficialComment> commentList = comment.getChildComment();
        if (null != commentList) {
            // The label is visible only above two replies, but its count text is written even
            // while it is hidden.
            holder.tvClickMore.setVisibility(commentList.size() > 2 ? View.VISIBLE : View.GONE);
            holder.tvClickMore.setText(String.format("全部%s条评论 >", commentList.size()));

            // The child list's layout manager and decoration are set only while the holder has no
            // adapter yet.
            if (holder.rvChildComment.getAdapter() == null) {
                // An adapter is attached right after this and is never set back to null in this
                // class. So this setup runs once per holder, and reused holders do not stack
                // spacing decorations.
                Context context = holder.rvChildComment.getContext();
                holder.rvChildComment.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                int padding = ScreenUtils.dp2px(context, 5);
                holder.rvChildComment.addItemDecoration(new SpaceLinearDecoration(0, padding));
            }
            // A new child adapter is built on every full bind over this comment's own reply list
            // and user id.
            ChildCommentInAdapter adapter = new ChildCommentInAdapter(commentList, comment.getUserId());
            holder.rvChildComment.setAdapter(adapter);
        } else {
            holder.tvClickMore.setVisibility(View.GONE);
            // An empty adapter is swapped in only if one is already attached, which clears replies
            // left from the holder's previous comment. A holder that never had replies keeps no
            // adapter, so its first later bind with replies still runs the setup above.
            if (holder.rvChildComment.getAdapter() != null)
                holder.rvChildComment.setAdapter(new ChildCommentInAdapter(new ArrayList<>(), comment.getUserId()));
        }

        // 举报
        holder.tvReport.setOnClickListener(v -> {
            // The position is read at tap time, so it follows row moves. It is
            // RecyclerView.NO_POSITION (-1) while the row is being removed.
            if (commentItemListener != null)
                commentItemListener.onReportClick(holder.getBindingAdapterPosition());
        });
        // 评论
        holder.tvContent.setOnClickListener(v -> {
            if (commentItemListener != null)
                commentItemListener.onCommentClick(holder.getBindingAdapterPosition());
        });
        // 点赞
        holder.tvLike.setOnClickListener(v -> {
            if (commentItemListener != null)
                commentItemListener.onLikeClick(holder.getBindingAdapterPosition());
        });
        // 子评论
        holder.childComment.setOnClickListener(v -> {
            // A tap anywhere in the reply area reports the parent comment's position, not that of
            // a single reply.
            if (commentItemListener != null)
                commentItemListener.onChildCommentClick(holder.getBindingAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ivAvatar;
        private final TextView tvContent;
        private final TextView tvUsername;
        private final TextView tvDate;
        private final TextView tvLike;
        private final TextView tvReport;
        private final TextView tvClickMore;
        private final RecyclerView rvChildComment;
        private final View childComment;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.iv_user_avatar);
            tvUsername = itemView.findViewById(R.id.tv_username);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvLike = itemView.findViewById(R.id.tv_like);
            tvReport = itemView.findViewById(R.id.tv_report);
            tvClickMore = itemView.findViewById(R.id.tv_click_more);
            rvChildComment = itemView.findViewById(R.id.rv_child_comment);
            childComment = itemView.findViewById(R.id.layout_child_comment);
        }
    }

    /**
     * Each callback receives the adapter position of the tapped comment row, which can be -1 as
     * described above.
     */
    public interface CommentItemListener {
        void onReportClick(int position);   // 举报

        void onCommentClick(int position);

        void onLikeClick(int position);

        void onChildCommentClick(int position);
    }
}
