package com.rallenor.club.app.square.bean.diff;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.rallenor.club.app.square.bean.resp.DyComment;

import java.util.List;
import java.util.Objects;

/**
 * Diffs dynamic comments by commentId. The payload is a String that CommentAdapter reads, or null
 * for a full bind.
 */
public class CommentDiff extends DiffUtil.Callback {
    private final List<DyComment> oldList;
    private final List<DyComment> newList;

    public CommentDiff(List<DyComment> oldList, List<DyComment> newList) {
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

    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        DyComment oldC = oldList.get(oldItemPosition);
        DyComment curC = newList.get(newItemPosition);
        // Anything besides the counts (user, text, images, date, replies) needs a full bind.
        if (!Objects.equals(oldC.getCreateUser(), curC.getCreateUser())
                || !Objects.equals(oldC.getContextStr(), curC.getContextStr())
                || !Objects.equals(oldC.getContentList(), curC.getContentList())
                || !Objects.equals(oldC.getChildCommentList(), curC.getChildCommentList())
                || oldC.getCreateDate() != curC.getCreateDate()
                || oldC.getForwardCount() != curC.getForwardCount()) {
            return null;
        }
        boolean sameLike = oldC.getThumbsUpCount() == curC.getThumbsUpCount()
                && oldC.isThumbsUp() == curC.isThumbsUp();
        boolean sameComment = oldC.getCommentCount() == curC.getCommentCount();
        if (!sameLike && sameComment) {
            return "like";
        }
        if (sameLike && !sameComment) {
            return "comment";
        }
        return null;
    }
}
