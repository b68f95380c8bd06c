package com.rallenor.club.app.atlas.bean.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.rallenor.club.app.atlas.bean.resp.Record;

import java.util.List;
import java.util.Objects;

/**
 * A record has no id of its own: it is one item got at one time, so both must match.
 */
public class RecordDiff extends DiffUtil.Callback {
    private final List<Record> oldList;
    private final List<Record> newList;

    public RecordDiff(List<Record> oldList, List<Record> newList) {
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
        Record oldItem = oldList.get(oldItemPosition);
        Record newItem = newList.get(newItemPosition);
        return Objects.equals(oldItem.getItemId(), newItem.getItemId()) && oldItem.getTime() == newItem.getTime();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return Objects.equals(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }
}
