package com.rallenor.club.app.game.bean.diff;

import com.rallenor.club.app.common.bean.diff.KeyDiff;
import com.rallenor.club.app.game.bean.resp.ActivityClock;

import java.util.List;

/**
 * Activity clocks match by clock id; a changed clock is rebound in full.
 */
public class AlarmDiff extends KeyDiff<ActivityClock> {

    public AlarmDiff(List<ActivityClock> oldList, List<ActivityClock> newList) {
        super(oldList, newList);
    }

    @Override
    protected Object key(ActivityClock item) {
        return item.getClockID();
    }
}
