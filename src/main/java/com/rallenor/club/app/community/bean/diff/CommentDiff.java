package com.rallenor.club.app.community.bean.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.rallenor.club.app.community.bean.resp.TopicComment;

import java.util.List;
import java.util.Objects;

/**
 * Diff callback for topic comments, matched by comment id. A change limited to the votes gives the
 * payload "like", one limited to the reply count gives "comment" (the strings CommentAdapter reads);
 * any other change rebinds the row.
 */
public class CommentDiff extends DiffUtil.Callback {
    private final List<TopicComment> oldList;
    private final List<TopicComment> newList;

    public CommentDiff(List<TopicComment> oldList, List<TopicComment> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return Objects.equals(
                oldList.get(oldItemPosition).getCommentId(),
                newList.get(newItemPosition).getCommentId()
        );
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return Objects.equals(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        TopicComment oldItem = oldList.get(oldItemPosition);
        TopicComment newItem = newList.get(newItemPosition);

        // Everything shown besides the votes and the reply count.
        boolean restSame = Objects.equals(oldItem.getContentStr(), newItem.getContentStr())
                && Objects.equals(oldItem.getContentList(), newItem.getContentList())
                && Objects.equals(oldItem.getUserName(), newItem.getUserName())
                && Objects.equals(oldItem.getUserImg(), newItem.getUserImg())
                && Objects.equals(oldItem.getUserLevels(), newItem.getUserLevels())
                && Objects.equals(oldItem.getCommentChild(), newItem.getCommentChild())
                && oldItem.getCommentDate() == newItem.getCommentDate()
                && oldItem.getFoolerIndex() == newItem.getFoolerIndex();
        if (!restSame) {
            return null;
        }

        boolean likeChange = oldItem.isHadZan() != newItem.isHadZan()
                || oldItem.isHadCai() != newItem.isHadCai()
                || oldItem.getZanCount() != newItem.getZanCount()
                || oldItem.getCaiCount() != newItem.getCaiCount();
        boolean commentChange = oldItem.getCommentChildCount() != newItem.getCommentChildCount();

        if (likeChange && !commentChange) {
            return "like";
        } else if (commentChange && !likeChange) {
            return "comment";
        }
        return null;
    }
}
