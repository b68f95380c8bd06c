package com.rallenor.club.app.game.bean.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.rallenor.club.app.game.bean.resp.ActivityClock;

import java.util.List;
import java.util.Objects;

/**
 * Activity clocks match by clock id; a changed clock is rebound in full.
 */
public class AlarmDiff extends DiffUtil.Callback {
    private final List<ActivityClock> oldList, newList;

    public AlarmDiff(List<ActivityClock> oldList, List<ActivityClock> newList) {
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
        return Objects.equals(oldList.get(oldItemPosition).getClockID(), newList.get(newItemPosition).getClockID());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return Objects.equals(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }
}
