package com.rallenor.club.app.common.bean.diff;

import java.util.List;

/**
 * Diff of plain strings: an item is its text.
 */
public class DefaultDiff extends KeyDiff<String> {

    public DefaultDiff(List<String> oldList, List<String> newList) {
        super(oldList, newList);
    }

    @Override
    protected Object key(String item) {
        return item;
    }
}
