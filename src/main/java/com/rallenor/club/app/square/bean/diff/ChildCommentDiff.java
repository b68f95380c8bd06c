package com.rallenor.club.app.square.bean.diff;

import androidx.annotation.Nullable;

import com.rallenor.club.app.common.bean.diff.KeyDiff;
import com.rallenor.club.app.square.bean.resp.DyChildComment;

import java.util.List;
import java.util.Objects;

/**
 * Diffs the replies of one comment by commentId. The payload is "like" when only the like state
 * changed, else null for a full bind.
 */
public class ChildCommentDiff extends KeyDiff<DyChildComment> {

    public ChildCommentDiff(List<DyChildComment> oldList, List<DyChildComment> newList) {
        super(oldList, newList);
    }

    @Override
    protected Object key(DyChildComment item) {
        return item.getCommentId();
    }

    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        DyChildComment oldC = oldList.get(oldItemPosition);
        DyChildComment curC = newList.get(newItemPosition);
        // Only a like change alone can be rebound in part.
        if (Objects.equals(oldC.getCreateUser(), curC.getCreateUser())
                && Objects.equals(oldC.getReplyUser(), curC.getReplyUser())
                && oldC.isReplyChild() == curC.isReplyChild()
                && Objects.equals(oldC.getContextStr(), curC.getContextStr())
                && Objects.equals(oldC.getContentList(), curC.getContentList())
                && oldC.getCreateDate() == curC.getCreateDate()
                && oldC.getCommentCount() == curC.getCommentCount()
                && oldC.getForwardCount() == curC.getForwardCount()) {
            return "like";
        }
        return null;
    }
}
