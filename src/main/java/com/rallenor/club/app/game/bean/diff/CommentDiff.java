package com.rallenor.club.app.game.bean.diff;

import androidx.annotation.Nullable;

import com.rallenor.club.app.common.bean.diff.KeyDiff;
import com.rallenor.club.app.game.bean.resp.OfficialComment;

import java.util.List;
import java.util.Objects;

/**
 * Official comments match by comment id. A change limited to the like gives the payload "like",
 * one limited to an existing reply list gives "comment" (the strings game CommentAdapter reads);
 * any other change rebinds the row.
 */
public class CommentDiff extends KeyDiff<OfficialComment> {

    public CommentDiff(List<OfficialComment> oldList, List<OfficialComment> newList) {
        super(oldList, newList);
    }

    @Override
    protected Object key(OfficialComment item) {
        return item.getCommentId();
    }

    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        OfficialComment oldItem = oldList.get(oldItemPosition);
        OfficialComment newItem = newList.get(newItemPosition);

        // Everything shown besides the like and the replies.
        boolean restSame = Objects.equals(oldItem.getContent(), newItem.getContent())
                && Objects.equals(oldItem.getUserName(), newItem.getUserName())
                && Objects.equals(oldItem.getUserImage(), newItem.getUserImage())
                && Objects.equals(oldItem.getReplyId(), newItem.getReplyId())
                && Objects.equals(oldItem.getReplyName(), newItem.getReplyName())
                && oldItem.getSendCommentDate() == newItem.getSendCommentDate();
        if (!restSame) {
            return null;
        }

        boolean likeChange = oldItem.isLikeComment() != newItem.isLikeComment()
                || oldItem.getZanNum() != newItem.getZanNum();
        boolean commentChange = !Objects.equals(oldItem.getChildComment(), newItem.getChildComment());

        if (likeChange && !commentChange) {
            return "like";
        } else if (commentChange && !likeChange && oldItem.getChildComment() != null && newItem.getChildComment() != null) {
            // A first reply list needs the full bind, which sets up the reply rows.
            return "comment";
        }
        return null;
    }
}
