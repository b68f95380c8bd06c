package com.rallenor.club.app.atlas.bean.diff;

import com.rallenor.club.app.atlas.bean.resp.Record;
import com.rallenor.club.app.common.bean.diff.KeyDiff;

import java.util.Arrays;
import java.util.List;

/**
 * A record has no id of its own: it is one item got at one time, so both must match.
 */
public class RecordDiff extends KeyDiff<Record> {

    public RecordDiff(List<Record> oldList, List<Record> newList) {
        super(oldList, newList);
    }

    @Override
    protected Object key(Record item) {
        return Arrays.asList(item.getItemId(), item.getTime());
    }
}
