package com.rallenor.club.app.message.bean.diff;

import com.rallenor.club.app.common.bean.diff.KeyDiff;
import com.rallenor.club.app.message.bean.Interact;

import java.util.List;

/**
 * Matches messages by interact id. No payload is given, because InteractAdapter skips payload
 * binds and a changed row must be rebound in full.
 */
public class InteractDiff extends KeyDiff<Interact> {

    public InteractDiff(List<Interact> oldList, List<Interact> newList) {
        super(oldList, newList);
    }

    @Override
    protected Object key(Interact item) {
        return item.getInteractId();
    }
}
