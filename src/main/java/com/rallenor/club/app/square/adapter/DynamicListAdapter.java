/*
 * Backs the feed of Dynamic posts, using a forward layout for post type 1 and a comment layout for
 * every other type. A full bind fills the author, follow control, text, images and counts, then
 * either the comment preview or the forwarded post, and attaches the click handlers last. Partial
 * updates arrive as payloads: a String names one part to refresh, and an Integer is a bit mask in
 * which each set bit refreshes one part. All events go to the single SyDynamicListener.
 */
package com.rallenor.club.app.square.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.app.square.bean.resp.Dynamic;
import com.rallenor.club.app.square.bean.resp.Forward;
import com.rallenor.club.app.square.bean.resp.User;
import com.rallenor.club.app.square.holder.CommentViewHolder;
import com.rallenor.club.app.square.holder.DynamicViewHolder;
import com.rallenor.club.app.square.holder.ForwardViewHolder;
import com.rallenor.club.app.square.listener.SyDynamicListener;
import com.rallenor.club.utils.syoo.DateTimeUtils;
import com.rallenor.club.utils.syoo.SyooUtils;

import java.util.List;

public class DynamicListAdapter extends RecyclerView.Adapter<DynamicViewHolder> {
    private final List<Dynamic> datas;
    /**
     * When true, the author's follow control is hidden on every post, just as on an anonymous
     * post; it does not affect the forwarded author's follow control.
     */
    private final boolean hideFollow;
    /**
     * Click lambdas read this field when clicked, but holders and image grids receive the value
     * current at bind time, so setting it later reaches those parts only on rows bound afterwards.
     */
    private SyDynamicListener dynamicListener;

    public DynamicListAdapter(List<Dynamic> datas, boolean hideFollow) {
        this.datas = datas;
        this.hideFollow = hideFollow;
    }

    @NonNull
    @Override
    public DynamicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type is the post's dynamicType: only 1 selects the forward layout, and any
        // other value, such as 0 or 2, gets the plain post layout with a CommentViewHolder.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_forward, parent, false);
            return new ForwardViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic, parent, false);
            return new CommentViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull DynamicViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            // Unlike the comment adapters, every payload is applied in order, so several
            // notifications merged for the same row all take effect.
            for (Object payload : payloads) {
                if (payload instanceof String) {
                    Dynamic dynamic = datas.get(position);

                    if ("like".equals(payload)) {
                        holder.like(dynamic.getThumbsUpCount(), dynamic.isThumbsUp());
                        String dynamicId = dynamic.getDynamicId();
                        // The listener is set again because the lambda holds the Dynamic object;
                        // if the list entry was replaced, clicks now read the like state of the
                        // new object.
                        holder.tvLike.setOnClickListener(v -> {
                            if (dynamicListener != null) {
                                dynamicListener.onThumbsUp(dynamicId, dynamic.isThumbsUp(), holder.getBindingAdapterPosition());
                            }
                        });
                    } else if ("follow".equals(payload)) {
                        holder.follow(dynamic.getUserId(), dynamic.isAnonymous(), dynamic.isAttention());
                    } else if ("follow_forward".equals(payload)) {
                        // Only forward rows react, and the forward info is read without a null
                        // check, so this payload must be sent only for posts that have it.
                        if (holder instanceof ForwardViewHolder) {
                            Forward forwardInfo = dynamic.getForwardInfo();
                            ((ForwardViewHolder) holder).followF(forwardInfo.getUserId(), forwardInfo.isAnonymous(), forwardInfo.isAttention());
                        }
                    } else if ("comment".equals(payload)) {
                        // Comment and reply payloads apply only to CommentViewHolder rows; on a
                        // forward row they change nothing.
                        if (holder instanceof CommentViewHolder) {
                            ((CommentViewHolder) holder).comment(dynamic.getCommentCount());
                        }
                    } else if ("reply_first".equals(payload)) {
                        if (holder instanceof CommentViewHolder) {
                            ((CommentViewHolder) holder).firstReply(dynamic.getCommentList(), dynamic.getDynamicId(), dynamicListener);
                        }
                    }
                } else if (payload instanceof Integer) {
                    Dynamic dynamic = datas.get(position);

                    // Bit mask: each set bit refreshes one part of the item.
                    int flag = (int) payload;
                    // For example, flag 5 (binary 101) redraws the text plus the date and counts,
                    // and flag 1536 sets bits 9 and 10, which refresh the comment count and the
                    // comment list.
                    if ((flag & 1) == 1) {
                        SyooUtils.setGrayContent(holder.tvContent, dynamic.getContentStr());
                    }
                    if (((flag >> 1) & 1) == 1) {
                        SyooUtils.setDynamicImage(holder.gvImage, dynamic.getContentList(), dynamicListener);
                    }
                    if (((flag >> 2) & 1) == 1) {
                        // Bit 2 also re-attaches the like listener, for the same reason as the
                        // "like" payload.
                        holder.setBaseDynamic(dynamic);

                        String dynamicId = dynamic.getDynamicId();
                        holder.tvLike.setOnClickListener(v -> {
                            if (dynamicListener != null) {
                                dynamicListener.onThumbsUp(dynamicId, dynamic.isThumbsUp(), holder.getBindingAdapterPosition());
                            }
                        });
                    }

                    String userId = dynamic.getUserId();
                    boolean isAnonymous = dynamic.isAnonymous();
                    // Bits 3 and 4 redraw the author and the follow control; the follow control
                    // stays hidden for anonymous posts or when hideFollow is set.
                    if (((flag >> 3) & 1) == 1) {
                        holder.setUser(dynamic.getUser(), userId, isAnonymous, dynamicListener);
                    }
                    if (((flag >> 4) & 1) == 1) {
                        holder.setFollow(userId, isAnonymous || hideFollow, dynamic.isAttention(), dynamicListener);
                    }

                    // Bits 5 to 8 apply only to forward rows whose post type is 1 and that have
                    // forward info; otherwise they are ignored.
                    if (holder instanceof ForwardViewHolder) {
                        ForwardViewHolder fHolder = (ForwardViewHolder) holder;
                        Forward forwardInfo = dynamic.getForwardInfo();
                        if (dynamic.getDynamicType() == 1 && forwardInfo != null) {
                            String contentStr = forwardInfo.getContentStr();
                            int forwardType = forwardInfo.getForwardType();
                            if (((flag >> 5) & 1) == 1) {
                                // Type 3 forward text is set as it is, while other types go
                                // through SyooUtils.setContent with the flag true for every type
                                // except 2, matching the full bind.
                                if (forwardType == 3) {
                                    fHolder.tvContentF.setText(contentStr);
                                } else {
                                    SyooUtils.setContent(fHolder.tvContentF, contentStr, forwardType != 2, null);
                                }
                            }
                            if (((flag >> 6) & 1) == 1) {
                                SyooUtils.setDynamicImage(fHolder.gvImageF, forwardInfo.getImageList(), dynamicListener);
                            }

                            String userId2 = forwardInfo.getUserId();
                            boolean isAnonymous2 = forwardInfo.isAnonymous();
                            if (((flag >> 7) & 1) == 1) {
                                fHolder.setUserF(forwardInfo.getUser(), userId2, isAnonymous2, dynamicListener);
                            }
                            if (((flag >> 8) & 1) == 1) {
                                fHolder.setFollowF(userId2, isAnonymous2, forwardInfo.isAttention(), dynamicListener);
                            }
                        }
                    } else if (holder instanceof CommentViewHolder) {
                        // Bits 9 and 10 apply only to comment rows; on forward rows they are
                        // ignored, just as bits 5 to 8 are ignored on comment rows.
                        CommentViewHolder cHolder = (CommentViewHolder) holder;
                        if (((flag >> 9) & 1) == 1) {
                            cHolder.updateCommentCount(dynamic.getCommentCount());
                        }
                        if (((flag >> 10) & 1) == 1) {
                            cHolder.setComment(dynamic.getCommentList(), dynamic.getDynamicId(), dynamicListener);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull DynamicViewHolder holder, int position) {
        Dynamic dynamic = datas.get(position);
        String userId = dynamic.getUserId();
        boolean anonymous = dynamic.isAnonymous();
        holder.setUser(dynamic.getUser(), userId, anonymous, dynamicListener);
        holder.setFollow(userId, anonymous || hideFollow, dynamic.isAttention(), dynamicListener);
        SyooUtils.setGrayContent(holder.tvContent, dynamic.getContentStr());
        SyooUtils.setDynamicImage(holder.gvImage, dynamic.getContentList(), dynamicListener);
        holder.setBaseDynamic(dynamic);

        if (holder instanceof CommentViewHolder) {
            CommentViewHolder cHolder = (CommentViewHolder) holder;
            cHolder.setComment(dynamic.getCommentList(), dynamic.getDynamicId(), dynamicListener);
        } else if (holder instanceof ForwardViewHolder) {
            ForwardViewHolder fHolder = (ForwardViewHolder) holder;
            Forward forwardInfo = dynamic.getForwardInfo();
            // The view type fixes type 1 only when the holder is created; forward info can still
            // be null, and in that case the forward block is hidden.
            if (dynamic.getDynamicType() == 1 && forwardInfo != null) {
                // Visibility is set on every bind because a recycled forward row may have hidden
                // the block for an earlier post.
                fHolder.layoutForward.setVisibility(View.VISIBLE);
                fHolder.layoutForward.setOnClickListener(v -> {
                    if (dynamicListener != null) {
                        dynamicListener.openForward(dynamic);
                    }
                });

                String contentStr = forwardInfo.getContentStr();
                int forwardType = forwardInfo.getForwardType();
                // Type 3 forwards show only plain text with no author header; other types show the
                // author, follow control, posting time and text, with setContent's flag false only
                // for type 2.
                if (forwardType == 3) {
                    fHolder.layoutUserF.setVisibility(View.GONE);
                    fHolder.tvContentF.setText(contentStr);
                } else {
                    fHolder.layoutUserF.setVisibility(View.VISIBLE);
                    String userId2 = forwardInfo.getUserId();
                    boolean anonymous2 = forwardInfo.isAnonymous();
                    fHolder.setUserF(forwardInfo.getUser(), userId2, anonymous2, dynamicListener);
                    fHolder.setFollowF(userId2, anonymous2, forwardInfo.isAttention(), dynamicListener);
                    fHolder.tvDateF.setText(DateTimeUtils.postTime(forwardInfo.getCreateDate()));
                    SyooUtils.setContent(fHolder.tvContentF, contentStr, forwardType != 2, null);
                }
                SyooUtils.setDynamicImage(fHolder.gvImageF, forwardInfo.getImageList(), dynamicListener);
            } else {
                fHolder.layoutForward.setVisibility(View.GONE);
            }
        }

        // Handlers are attached after every part is filled, and they replace any handlers left by
        // an earlier post on this recycled holder.
        setListener(holder, dynamic);
    }

    /**
     * Sets the like, comment, forward and whole-row click handlers; each reads dynamicListener
     * when clicked and ignores the click while it is null.
     */
    private void setListener(DynamicViewHolder holder, Dynamic item) {
        String dynamicId = item.getDynamicId();
        holder.tvLike.setOnClickListener(v -> {
            if (dynamicListener != null) {
                // The like state is read from the item at click time, so a like toggled since
                // binding is passed as it is now.
                dynamicListener.onThumbsUp(dynamicId, item.isThumbsUp(), holder.getBindingAdapterPosition());
            }
        });
        holder.tvComment.setOnClickListener(v -> {
            if (dynamicListener != null) {
                User user = item.getUser();
                // A post with no user object passes a null nickname.
                String nickname = user != null ? user.getName() : null;
                dynamicListener.onComment(dynamicId, item.getUserId(), nickname, holder.getBindingAdapterPosition());
            }
        });
        holder.tvForward.setOnClickListener(v -> {
            if (dynamicListener != null) {
                dynamicListener.onForward(item);
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (dynamicListener != null) {
                dynamicListener.onItemClick(dynamicId);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each distinct dynamicType value is its own view type, so RecyclerView keeps a separate
        // reuse pool for each, even though only 1 gets a different layout.
        return datas.get(position).getDynamicType();
    }

    public void setDynamicListener(SyDynamicListener dynamicListener) {
        this.dynamicListener = dynamicListener;
    }
}
