package com.rallenor.club.app.square.bean.diff;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.rallenor.club.app.square.bean.resp.DyChildComment;

import java.util.List;
import java.util.Objects;

/**
 * Diffs the replies of one comment by commentId. The payload is "like" when only the like state
 * changed, else null for a full bind.
 */
public class ChildCommentDiff extends DiffUtil.Callback {
    private final List<DyChildComment> oldList;
    private final List<DyChildComment> newList;

    public ChildCommentDiff(List<DyChildComment> oldList, List<DyChildComment> newList) {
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
