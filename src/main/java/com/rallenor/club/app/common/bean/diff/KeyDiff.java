package com.rallenor.club.app.common.bean.diff;

import java.util.List;
import java.util.Objects;

/**
 * Diff of two lists whose items match when their keys are equal (two null keys match) and have
 * the same contents when the items are equal. There is no payload unless a subclass gives one, so
 * a changed item is rebound in full.
 */
public abstract class KeyDiff<T> extends ListDiff<T> {

    protected KeyDiff(List<T> oldList, List<T> newList) {
        super(oldList, newList);
    }

    /** What identifies the item, e.g. its id; the item itself when it has no id. */
    protected abstract Object key(T item);

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return Objects.equals(key(oldList.get(oldItemPosition)), key(newList.get(newItemPosition)));
    }
}
