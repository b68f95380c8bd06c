package com.rallenor.club.app.community.bean.diff;

import com.rallenor.club.app.common.bean.diff.KeyDiff;
import com.rallenor.club.app.community.bean.resp.TopicComment;

import java.util.List;
import java.util.Objects;

/**
 * Diff callback for topic comments, matched by comment id. A change limited to the votes gives the
 * payload "like", one limited to the reply count gives "comment" (the strings CommentAdapter reads);
 * any other change rebinds the row.
 */
public class CommentDiff extends KeyDiff<TopicComment> {

    public CommentDiff(List<TopicComment> oldList, List<TopicComment> newList) {
        super(oldList, newList);
    }

    @Override
    protected Object key(TopicComment item) {
        return item.getCommentId();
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
