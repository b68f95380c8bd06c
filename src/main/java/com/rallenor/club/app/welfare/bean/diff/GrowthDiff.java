package com.rallenor.club.app.welfare.bean.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.rallenor.club.app.welfare.bean.resp.GrowthRecord;

import java.util.List;
import java.util.Objects;

/**
 * A growth record has no id, so a record is the same item only when it is equal. No payload:
 * GrowthAdapter binds rows in full.
 */
public class GrowthDiff extends DiffUtil.Callback {
    private final List<GrowthRecord> oldList;
    private final List<GrowthRecord> newList;

    public GrowthDiff(List<GrowthRecord> oldList, List<GrowthRecord> newList) {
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
        return Objects.equals(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return Objects.equals(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }
}
