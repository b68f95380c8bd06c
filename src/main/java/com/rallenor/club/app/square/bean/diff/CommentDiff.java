/*
 * Tells DiffUtil how two DyComment lists match and what changed. Rows are paired by commentId. For
 * a changed row, the payload names the one count that moved: "like" or "comment" lets the adapter
 * redraw only that part, and null asks for a full bind.
 */
package com.rallenor.club.app.square.bean.diff;

import androidx.annotation.Nullable;

import com.rallenor.club.app.common.bean.diff.KeyDiff;
import com.rallenor.club.app.square.bean.resp.DyComment;

import java.util.List;
import java.util.Objects;

/**
 * Diffs dynamic comments by commentId. The payload is a String that CommentAdapter reads, or null
 * for a full bind.
 */
public class CommentDiff extends KeyDiff<DyComment> {

    public CommentDiff(List<DyComment> oldList, List<DyComment> newList) {
        super(oldList, newList);
    }

    @Override
    protected Object key(DyComment item) {
        return item.getCommentId();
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
        // Example: thumbs-up going from 5 to 6 with the comment count unchanged gives "like". If
        // the comment count also went from 3 to 4, both counts changed and the result is null, a
        // full bind.
        boolean sameLike = oldC.getThumbsUpCount() == curC.getThumbsUpCount()
                && oldC.isThumbsUp() == curC.isThumbsUp();
        boolean sameComment = oldC.getCommentCount() == curC.getCommentCount();
        if (!sameLike && sameComment) {
            return "like";
        }
        if (sameLike && !sameComment) {
            return "comment";
        }
        // Also reached when neither count changed but DiffUtil still found the rows different,
        // because of fields not compared above.
        return null;
    }
}
