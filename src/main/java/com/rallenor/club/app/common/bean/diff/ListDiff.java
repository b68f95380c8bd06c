package com.rallenor.club.app.common.bean.diff;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;
import java.util.Objects;

/**
 * Diff of two lists whose items have the same contents when they are equal. Subclasses say which
 * items are the same. The lists are read as they are, not copied.
 */
public abstract class ListDiff<T> extends DiffUtil.Callback {
    protected final List<T> oldList, newList;

    protected ListDiff(List<T> oldList, List<T> newList) {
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
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return Objects.equals(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }
}
