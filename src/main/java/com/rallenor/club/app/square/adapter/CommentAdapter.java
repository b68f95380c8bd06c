/*
 * Shows top-level comments, one DyComment per row in the item_dynamic_comment layout. A full bind
 * fills the author, text, images and counts, plus the nested child replies through
 * CommentViewHolder. The payloads "like", "comment" and "reply_first" refresh only the like state,
 * the reply count or the reply preview. Like, reply and forward clicks report the row's current
 * position to the CommentListener from the listener package.
 */
package com.rallenor.club.app.square.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.app.common.listener.ImageListener;
import com.rallenor.club.app.common.listener.SpanListener;
import com.rallenor.club.app.common.listener.UserListener;
import com.rallenor.club.app.square.bean.resp.DyComment;
import com.rallenor.club.app.square.holder.CommentViewHolder;
import com.rallenor.club.app.square.listener.CommentListener;
import com.rallenor.club.utils.syoo.SyooUtils;

import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentViewHolder> {
    private final Context context;
    private final List<DyComment> datas;
    /**
     * Read at click time by the three click handlers; it is also handed to the holder for the
     * child-reply preview when a row is bound or receives "reply_first".
     */
    private CommentListener commentListener;
    private ImageListener imageListener;
    private UserListener userListener;
    private SpanListener spanListener;

    public CommentAdapter(Context context, List<DyComment> datas) {
        this.context = context;
        this.datas = datas;
    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dynamic_comment, parent, false);
        return new CommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list falls through to the full bind via the base implementation.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            DyComment item = datas.get(position);

            // Only the first payload is used, and it must be a String; any value other than the
            // three below leaves the row unchanged.
            String msg = (String) payloads.get(0);
            if ("like".equals(msg)) {
                holder.like(item.getThumbsUpCount(), item.isThumbsUp());
            } else if ("comment".equals(msg)) {
                holder.comment(item.getCommentCount());
            } else if ("reply_first".equals(msg)) {
                // Reads the child list from the item again, so the item must be updated before the
                // adapter is notified with this payload.
                holder.firstReply(item.getChildCommentList(), commentListener);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {
        DyComment item = datas.get(position);
        holder.setUser(item.getCreateUser(), userListener);
        // The span listener is captured here, so setting it later affects only rows bound
        // afterwards.
        SyooUtils.setContent(holder.tvContent, item.getContextStr(), true, spanListener);
        SyooUtils.setDynamicImage(holder.gvImage, item.getContentList(), imageListener);
        holder.setBaseDynamic(item);
        holder.setComment(item.getChildCommentList(), commentListener);
        holder.tvLike.setOnClickListener(v -> {
            if (commentListener != null) {
                // The position is looked up at click time, so it stays correct after insertions or
                // removals; it is RecyclerView.NO_POSITION if the row has been removed.
                commentListener.onThumbsUp(holder.getBindingAdapterPosition());
            }
        });
        holder.tvComment.setOnClickListener(v -> {
            if (commentListener != null) {
                commentListener.onReply(holder.getBindingAdapterPosition());
            }
        });
        holder.tvForward.setOnClickListener(v -> {
            if (commentListener != null) {
                commentListener.onForward(holder.getBindingAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setCommentListener(CommentListener commentListener) {
        this.commentListener = commentListener;
    }

    public void setImageListener(ImageListener imageListener) {
        this.imageListener = imageListener;
    }

    public void setUserListener(UserListener userListener) {
        this.userListener = userListener;
    }

    public void setSpanListener(SpanListener spanListener) {
        this.spanListener = spanListener;
    }
}
