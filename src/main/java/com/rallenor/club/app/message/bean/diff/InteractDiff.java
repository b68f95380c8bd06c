package com.rallenor.club.app.message.bean.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.rallenor.club.app.message.bean.Interact;

import java.util.List;
import java.util.Objects;

/**
 * Matches messages by interact id. No payload is given, because InteractAdapter skips payload
 * binds and a changed row must be rebound in full.
 */
public class InteractDiff extends DiffUtil.Callback {
    private final List<Interact> oldList;
    private final List<Interact> newList;

    public InteractDiff(List<Interact> oldList, List<Interact> newList) {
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
        return Objects.equals(oldList.get(oldItemPosition).getInteractId(), newList.get(newItemPosition).getInteractId());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return Objects.equals(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }
}
