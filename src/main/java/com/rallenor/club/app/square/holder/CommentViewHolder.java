/*
 * Extends the dynamic row holder with an embedded comment list. Two setComment overloads bind
 * either top-level comments or child replies into the nested RecyclerView; they hide the section
 * when there is nothing to show and show a "more" link when there are more than two entries.
 * Clicks in the first form report the dynamic id to DynamicListener.onItemClick; clicks in the
 * second report this holder's position and a reply index to CommentListener.onChildComment.
 * comment, updateCommentCount and firstReply refresh the counters after later changes.
 */
package com.rallenor.club.app.square.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.app.common.decoration.SpaceLinearDecoration;
import com.rallenor.club.app.square.adapter.ChildCommentInAdapter;
import com.rallenor.club.app.square.adapter.CommentInAdapter;
import com.rallenor.club.app.square.bean.resp.DyChildComment;
import com.rallenor.club.app.square.bean.resp.DyComment;
import com.rallenor.club.app.square.listener.CommentListener;
import com.rallenor.club.app.square.listener.DynamicListener;
import com.rallenor.club.utils.ScreenUtils;

import java.util.List;

public class CommentViewHolder extends DynamicViewHolder {
  private final RecyclerView rvComment;

  private final TextView tvClickMore;

  private final View layoutComment;

  public CommentViewHolder(@NonNull View itemView) {
    super(itemView);
    rvComment = itemView.findViewById(R.id.rv_comment);
    tvClickMore = itemView.findViewById(R.id.tv_click_more);
    layoutComment = itemView.findViewById(R.id.layout_comment);
  }

  // 动态评论加载
  public void setComment(List<DyComment> comments, String dynamicId, DynamicListener listener) {
    if (comments == null || comments.isEmpty()) {
      layoutComment.setVisibility(View.GONE);
      return;
    }
    layoutComment.setVisibility(View.VISIBLE);
    // 点击评论item可查看动态详情
    Context context = rvComment.getContext();
    rvComment.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
    CommentInAdapter adapter = new CommentInAdapter(context, comments);
    RecyclerView.ItemDecoration dec;
    adapter.setItemListener(data -> {
      if (listener != null) listener.onItemClick(dynamicId);
    });
    rvComment.setAdapter(adapter);
    // The count check keeps a single spacing decoration across recycles; without it, each rebind
    // would add another one and the gaps would grow.
    if (rvComment.getItemDecorationCount() == 0) {
      int space = ScreenUtils.dp2px(context, 5);
      dec = new SpaceLinearDecoration(0, space);
      rvComment.addItemDecoration(dec);
    }
    int size = comments.size();
    // Two or fewer entries hide the link. With 5 comments, the link shows the count 5 and opens
    // the same dynamic as a comment click.
    if (size <= 2) {
      tvClickMore.setVisibility(View.GONE);
    } else {
      tvClickMore.setText(String.format("查看更多%s条回复 >", size));
      tvClickMore.setVisibility(View.VISIBLE);
      tvClickMore.setOnClickListener(v -> {
        if (listener != null) listener.onItemClick(dynamicId);
      });
    }
  }

  /**
   * Only the link text changes; its visibility is left as it was.
   */
  public void updateCommentCount(int commentCount) {
    tvClickMore.setText(String.format("查看更多%s条回复 >", commentCount));
  }

  // 评论回复加载
  public void setComment(List<DyChildComment> comments, CommentListener listener) {
    if (comments == null || comments.isEmpty()) {
      layoutComment.setVisibility(View.GONE);
      return;
    }
    layoutComment.setVisibility(View.VISIBLE);
    Context context = rvComment.getContext();
    rvComment.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
    ChildCommentInAdapter adapter = new ChildCommentInAdapter(context, comments);
    RecyclerView.ItemDecoration dec;
    adapter.setItemListener(pos -> {
      // getBindingAdapterPosition is read when the click happens, so the reported row follows the
      // holder even if the rows shifted after binding.
      if (listener != null) listener.onChildComment(getBindingAdapterPosition(), pos);
    });
    rvComment.setAdapter(adapter);
    if (rvComment.getItemDecorationCount() == 0) {
      int space = ScreenUtils.dp2px(context, 5);
      dec = new SpaceLinearDecoration(0, space);
      rvComment.addItemDecoration(dec);
    }
    int size = comments.size();
    if (size <= 2) {
      tvClickMore.setVisibility(View.GONE);
    } else {
      tvClickMore.setText(String.format("查看更多%s条回复 >", size));
      tvClickMore.setVisibility(View.VISIBLE);
      tvClickMore.setOnClickListener(v -> {
        // The more link reports reply index 0 together with the row position.
        if (listener != null) listener.onChildComment(getBindingAdapterPosition(), 0);
      });
    }
  }

  /**
   * The counter and the link follow commentCount with the same two-entry threshold;
   * notifyDataSetChanged makes the nested list redraw from its adapter's current data.
   */
  public void comment(int commentCount) {
    tvComment.setText(String.valueOf(commentCount));
    if (commentCount <= 2) {
      tvClickMore.setVisibility(View.GONE);
    } else {
      tvClickMore.setText(String.format("查看更多%s条回复 >", commentCount));
      tvClickMore.setVisibility(View.VISIBLE);
    }
    RecyclerView.Adapter adapter = rvComment.getAdapter();
    if (adapter != null) adapter.notifyDataSetChanged();
  }

  // 首次评论
  public void firstReply(List<DyComment> comments, String dynamicId, DynamicListener listener) {
    tvComment.setText(String.valueOf(1));
    setComment(comments, dynamicId, listener);
  }

  // 首次评论回复
  public void firstReply(List<DyChildComment> comments, CommentListener listener) {
    // Same as the other overload, but for the first reply to a comment.
    tvComment.setText(String.valueOf(1));
    setComment(comments, listener);
  }

}
