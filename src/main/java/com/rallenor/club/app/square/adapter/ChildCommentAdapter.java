/*
 * Shows child comments as rows of the item_dynamic_comment layout, one row per DyChildComment in
 * the list given to the constructor. A full bind fills the author, the text with the reply target
 * added by CommentUtils, the images and the counts. A payload bind with "like" redraws only the
 * like state. Reply and like clicks report the row's current position to the nested
 * CommentListener, while the other listeners are handed to the views as each row is bound.
 */
package com.rallenor.club.app.square.adapter;

import android.content.Context;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.app.common.listener.ImageListener;
import com.rallenor.club.app.common.listener.SpanListener;
import com.rallenor.club.app.common.listener.UserListener;
import com.rallenor.club.app.square.bean.resp.DyChildComment;
import com.rallenor.club.app.square.bean.resp.User;
import com.rallenor.club.app.square.holder.DynamicViewHolder;
import com.rallenor.club.tool.SyHtml;
import com.rallenor.club.utils.StringUtils;
import com.rallenor.club.utils.syoo.CommentUtils;
import com.rallenor.club.utils.syoo.SyooUtils;

import java.util.List;

public class ChildCommentAdapter extends RecyclerView.Adapter<DynamicViewHolder> {
    private final Context context;
    private final List<DyChildComment> datas;
    /**
     * Read only when reply or like is clicked, so setting it after rows are bound still takes
     * effect; while it is null those clicks do nothing.
     */
    private CommentListener commentListener;
    /**
     * The image, user and span listeners are passed into the views during binding, so changing one
     * affects only rows bound afterwards.
     */
    private ImageListener imageListener;
    private UserListener userListener;
    private SpanListener spanListener;

    public ChildCommentAdapter(Context context, List<DyChildComment> datas) {
        this.context = context;
        this.datas = datas;
    }

    @NonNull
    @Override
    public DynamicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dynamic_comment, parent, false);
        // Hidden once, when the row is created, so no row made by this adapter shows that part of
        // the shared layout; binding never makes it visible again.
        view.findViewById(R.id.layout_comment).setVisibility(View.GONE);
        return new DynamicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DynamicViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind, which the base implementation forwards to the
        // two-argument onBindViewHolder.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            DyChildComment item = datas.get(position);
            // Only the first payload is read, and it must be a String; "like" redraws the count
            // and state from the item, and any other value leaves the row as it is.
            String msg = (String) payloads.get(0);
            if ("like".equals(msg)) {
                holder.like(item.getThumbsUpCount(), item.isThumbsUp());
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull DynamicViewHolder holder, int position) {
        DyChildComment item = datas.get(position);
        holder.setUser(item.getCreateUser(), userListener);

        User replyUser = item.getReplyUser();
        boolean replyChild = item.isReplyChild();
        String contextStr = item.getContextStr();
        if (StringUtils.isEmpty(contextStr)) {
            holder.tvContent.setVisibility(View.GONE);
        } else {
            // Made visible explicitly because a recycled row may have been hidden for an earlier
            // comment that had no text.
            holder.tvContent.setVisibility(View.VISIBLE);
            Spanned spanned = SyHtml.fromHtml(contextStr, true, spanListener);
            holder.tvContent.setText(CommentUtils.getSpanStr(spanned, replyUser, replyChild));
        }
        SyooUtils.setDynamicImage(holder.gvImage, item.getContentList(), imageListener);

        // The date and the like, reply and forward counts.
        holder.setBaseDynamic(item);
        holder.tvComment.setOnClickListener(v -> {
            if (commentListener != null) {
                // The position is looked up at click time rather than captured at bind time, so it
                // stays correct after rows move; it is RecyclerView.NO_POSITION once the row is no
                // longer bound.
                commentListener.onReply(holder.getBindingAdapterPosition());
            }
        });
        holder.tvLike.setOnClickListener(v -> {
            if (commentListener != null) {
                commentListener.onThumbsUp(holder.getBindingAdapterPosition());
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

    public interface CommentListener {
        void onThumbsUp(int position);

        void onReply(int position);
    }
}
