package com.rallenor.club.app.common.bean.diff;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;
import java.util.Objects;

/**
 * Diff of two lists whose items match when their keys are equal (two null keys match) and have
 * the same contents when the items are equal. There is no payload, so a changed item is rebound
 * in full. The lists are read as they are, not copied.
 */
public abstract class KeyDiff<T> extends DiffUtil.Callback {
    private final List<T> oldList, newList;

    protected KeyDiff(List<T> oldList, List<T> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    /** What identifies the item, e.g. its id; the item itself when it has no id. */
    protected abstract Object key(T item);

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
        return Objects.equals(key(oldList.get(oldItemPosition)), key(newList.get(newItemPosition)));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return Objects.equals(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }
}
