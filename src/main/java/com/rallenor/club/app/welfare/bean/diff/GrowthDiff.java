package com.rallenor.club.app.welfare.bean.diff;

import com.rallenor.club.app.common.bean.diff.KeyDiff;
import com.rallenor.club.app.welfare.bean.resp.GrowthRecord;

import java.util.List;

/**
 * A growth record has no id, so a record is the same item only when it is equal. No payload:
 * GrowthAdapter binds rows in full.
 */
public class GrowthDiff extends KeyDiff<GrowthRecord> {

    public GrowthDiff(List<GrowthRecord> oldList, List<GrowthRecord> newList) {
        super(oldList, newList);
    }

    @Override
    protected Object key(GrowthRecord item) {
        return item;
    }
}
