/*
 * Binds a list of topic comments into RecyclerView rows, each showing author, level, HTML body,
 * image grid, vote and reply counts, and a nested list of child replies. A full bind fills every
 * view and rewires all click handlers. A payload bind refreshes only the vote state or the reply
 * section of one row. Clicks go to a CommentListener with the holder's position at click time. The
 * image and span listeners are read during binding, so they must be set before rows bind to affect
 * them.
 */
package com.rallenor.club.app.community.adapter;

import android.content.Context;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.app.common.decoration.SpaceLinearDecoration;
import com.rallenor.club.app.common.listener.ImageListener;
import com.rallenor.club.app.common.listener.SpanListener;
import com.rallenor.club.app.community.bean.resp.TopicComment;
import com.rallenor.club.constant.Avatar;
import com.rallenor.club.tool.SyHtml;
import com.rallenor.club.utils.ScreenUtils;
import com.rallenor.club.utils.StringUtils;
import com.rallenor.club.utils.syoo.DateTimeUtils;
import com.rallenor.club.utils.syoo.SyooUtils;

import java.util.List;

/**
 * DESC 评论的适配器
 */
public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder> {
    /**
     * Held by reference, not copied: item count and positions come straight from this list, so
     * whoever changes it must also notify the adapter.
     */
    private final List<TopicComment> datas;
    private ImageListener imageListener;
    private SpanListener spanListener;
    private CommentListener commentListener;

    public CommentAdapter(List<TopicComment> datas) {
        this.datas = datas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topic_comment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TopicComment bean = datas.get(position);

        // setImageResource means Avatar.get turns the user's image value into a local drawable id;
        // nothing is fetched here.
        holder.ivAvatar.setImageResource(Avatar.get(bean.getUserImg()));
        holder.tvUsername.setText(bean.getUserName());

        String levelStr = bean.getUserLevelStr();
        // The else branch clears text left by a recycled holder; without it a previous row's level
        // would show under this user.
        if (!StringUtils.isEmpty(levelStr)) {
            holder.tvLevel.setText(levelStr);
        } else {
            holder.tvLevel.setText(null);
        }

        String content = bean.getContentStr();
        // Empty content hides the body entirely; VISIBLE is set again in the else branch because a
        // recycled holder may arrive hidden.
        if (StringUtils.isEmpty(content)) {
            holder.tvContent.setVisibility(View.GONE);
        } else {
            // Uses whatever span listener is set at bind time; setting a new one later does not
            // change rows that are already bound.
            Spanned text = SyHtml.fromHtml(content, false, spanListener);
            holder.tvContent.setText(text);
            holder.tvContent.setVisibility(View.VISIBLE);
        }

        SyooUtils.setDynamicImage(holder.gvImage, bean.getContentList(), imageListener);

        holder.tvUnlike.setSelected(bean.isHadCai());

        holder.tvDate.setText(DateTimeUtils.postTime(bean.getCommentDate()));
        // Floor label is the index plus the suffix, e.g. index 3 gives "3楼".
        holder.tvFloor.setText(String.format("%s楼", bean.getFoolerIndex()));

        // Zero or negative counts show a blank label rather than "0"; the like and reply counts
        // below follow the same rule.
        int caiCount = bean.getCaiCount();
        if (caiCount > 0) {
            holder.tvUnlike.setText(String.valueOf(caiCount));
        } else {
            holder.tvUnlike.setText(null);
        }

        holder.tvLike.setSelected(bean.isHadZan());
        int zanCount = bean.getZanCount();
        if (zanCount > 0) {
            holder.tvLike.setText(String.valueOf(zanCount));
        } else {
            holder.tvLike.setText(null);
        }

        int commentCount = bean.getCommentChildCount();
        if (commentCount > 0) {
            holder.tvComment.setText(String.valueOf(commentCount));
        } else {
            holder.tvComment.setText(null);
        }

        // The "more replies" link appears only above two replies, e.g. 5 shows "查看更多5条回复 >", while
        // 2 hides it.
        holder.tvClickMore.setText(String.format("查看更多%s条回复 >", commentCount));
        holder.tvClickMore.setVisibility(commentCount > 2 ? View.VISIBLE : View.GONE);

        setComment(holder, bean.getCommentChild());

        // Position is read when clicked, not captured at bind, so it stays right after inserts or
        // moves; the flag passed is the selected state before any toggle.
        holder.tvLike.setOnClickListener(v -> {
            if (commentListener != null) {
                commentListener.onLikeClick(holder.getBindingAdapterPosition(), holder.tvLike.isSelected());
            }
        });

        holder.tvUnlike.setOnClickListener(v -> {
            if (commentListener != null) {
                commentListener.onUnlikeClick(holder.getBindingAdapterPosition(), holder.tvUnlike.isSelected());
            }
        });

        holder.tvComment.setOnClickListener(v -> {
            if (commentListener != null) {
                commentListener.onCommentClick(holder.getBindingAdapterPosition());
            }
        });

        holder.tvClickMore.setOnClickListener(v -> {
            if (commentListener != null) {
                commentListener.onChildCommentClick(holder.getBindingAdapterPosition());
            }
        });

        holder.btnExpand.setOnClickListener(v -> {
            if (commentListener != null) {
                commentListener.onExpandClick(holder.getBindingAdapterPosition(), v);
            }
        });

        holder.boxUser.setOnClickListener(v -> {
            if (commentListener != null) {
                commentListener.onUserClick(holder.getBindingAdapterPosition());
            }
        });
    }

    /**
     * Only the first payload is read, and it must be a String or the cast throws; unknown strings
     * leave the row unchanged.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            String str = (String) payloads.get(0);

            TopicComment bean = datas.get(position);

            // "like" redraws both vote buttons, since selecting one can change the other's state
            // and count.
            if ("like".equals(str)) {
                holder.tvUnlike.setSelected(bean.isHadCai());
                holder.tvLike.setSelected(bean.isHadZan());

                int caiCount = bean.getCaiCount();
                holder.tvUnlike.setText(caiCount > 0 ? String.valueOf(caiCount) : null);

                int zanCount = bean.getZanCount();
                holder.tvLike.setText(zanCount > 0 ? String.valueOf(zanCount) : null);
            } else if ("comment".equals(str)) {
                // "comment" announces one new reply at the last index while the nested list is
                // short, e.g. count 2 gives notifyItemInserted(1); above two only the "more" link
                // is updated.
                ChildCommentInAdapter adapter = (ChildCommentInAdapter) holder.rvComment.getAdapter();
                int commentCount = bean.getCommentChildCount();
                holder.tvComment.setText(String.valueOf(commentCount));

                if (commentCount <= 2) {
                    if (adapter != null) {
                        adapter.notifyItemInserted(commentCount - 1);
                    }
                    holder.tvClickMore.setVisibility(View.GONE);
                } else {
                    holder.tvClickMore.setText(String.format("查看更多%s条回复 >", commentCount));
                    holder.tvClickMore.setVisibility(View.VISIBLE);
                }
            }else if ("reply_first".equals(str)) {
                // "reply_first" fixes the count at 1 and rebuilds the nested list, since the reply
                // section may have been hidden before.
                List<TopicComment> comments = bean.getCommentChild();
                holder.tvComment.setText(String.valueOf(1));
                setComment(holder, comments);
            }
        }
    }

    /**
     * A null list hides the reply section. Otherwise each call builds a new layout manager and
     * adapter. The 5dp spacing decoration is added only once, because decorations survive rebinds
     * and would otherwise stack up.
     */
    private void setComment(ViewHolder holder, List<TopicComment> childComment) {
        if (childComment != null) {
            holder.layoutComment.setVisibility(View.VISIBLE);

            Context context = holder.rvComment.getContext();
            holder.rvComment.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            ChildCommentInAdapter commentAdapter = new ChildCommentInAdapter(childComment);
            // Tapping any child reply opens the parent's reply list; the child's own position is
            // ignored.
            commentAdapter.setItemListener(pos -> commentListener.onChildCommentClick(holder.getBindingAdapterPosition()));
            holder.rvComment.setAdapter(commentAdapter);

            if (holder.rvComment.getItemDecorationCount() == 0) {
                int space = ScreenUtils.dp2px(context, 5);
                RecyclerView.ItemDecoration decoration = new SpaceLinearDecoration(0, space);
                holder.rvComment.addItemDecoration(decoration);
            }
        } else {
            holder.layoutComment.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setImageListener(ImageListener imageListener) {
        this.imageListener = imageListener;
    }

    public void setSpanListener(SpanListener spanListener) {
        this.spanListener = spanListener;
    }

    public void setCommentListener(CommentListener commentListener) {
        this.commentListener = commentListener;
    }

    /**
     * Caches the row's views once per holder so binding does no view lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ivAvatar;
        private final TextView tvUsername;
        private final TextView tvLevel;
        private final TextView tvContent;
        private final TextView tvUnlike;
        private final TextView tvLike;
        private final TextView tvComment;
        private final TextView tvClickMore;
        private final TextView tvDate;
        private final TextView tvFloor;
        private final GridView gvImage;
        private final RecyclerView rvComment;
        private final ImageButton btnExpand;
        private final View boxUser;
        private final View layoutComment;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            tvUsername = itemView.findViewById(R.id.tv_username);
            tvLevel = itemView.findViewById(R.id.tv_level);
            tvContent = itemView.findViewById(R.id.tv_content);
            // Set once here so links in the rendered HTML body respond to taps.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            tvUnlike = itemView.findViewById(R.id.tv_unlike);
            tvLike = itemView.findViewById(R.id.tv_like);
            tvComment = itemView.findViewById(R.id.tv_comment);
            tvClickMore = itemView.findViewById(R.id.tv_click_more);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvFloor = itemView.findViewById(R.id.tv_floor);
            gvImage = itemView.findViewById(R.id.gv_image);
            rvComment = itemView.findViewById(R.id.rv_comment);
            btnExpand = itemView.findViewById(R.id.ibtn_expand);
            boxUser = itemView.findViewById(R.id.box_user);
            layoutComment = itemView.findViewById(R.id.layout_comment);
        }
    }

    /**
     * Positions passed are binding-adapter positions and can be RecyclerView.NO_POSITION if the
     * row was removed before the click was handled.
     */
    public interface CommentListener {
        void onLikeClick(int adapterPosition, boolean selected);

        void onUnlikeClick(int adapterPosition, boolean selected);

        void onCommentClick(int adapterPosition);

        void onExpandClick(int adapterPosition, View anchor);

        void onChildCommentClick(int adapterPosition);

        void onUserClick(int adapterPosition);
    }
}
