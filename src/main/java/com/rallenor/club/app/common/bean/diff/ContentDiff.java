package com.rallenor.club.app.common.bean.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.rallenor.club.app.common.bean.resp.Content;

import java.util.List;
import java.util.Objects;

/**
 * Content blocks have no id: the block at the same position with the same type is the same
 * item, and equal fields mean equal contents.
 */
public class ContentDiff extends DiffUtil.Callback {
    private final List<Content> oldList, newList;

    public ContentDiff(List<Content> oldList, List<Content> newList) {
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
        return oldItemPosition == newItemPosition
                && oldList.get(oldItemPosition).getType() == newList.get(newItemPosition).getType();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return Objects.equals(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }
}
