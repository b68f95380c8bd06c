package com.rallenor.club.app.common.bean.diff;

import com.rallenor.club.app.common.bean.resp.Content;

import java.util.List;

/**
 * Content blocks have no id: the block at the same position with the same type is the same
 * item, and equal fields mean equal contents.
 */
public class ContentDiff extends ListDiff<Content> {

    public ContentDiff(List<Content> oldList, List<Content> newList) {
        super(oldList, newList);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return oldItemPosition == newItemPosition
                && oldList.get(oldItemPosition).getType() == newList.get(newItemPosition).getType();
    }
}
