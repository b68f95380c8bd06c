package com.rallenor.club.app.atlas.bean.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.rallenor.club.app.atlas.bean.resp.Atlas;

import java.util.List;
import java.util.Objects;

/**
 * Matches atlas items by atlas id; a changed item is rebound in full, with no payload.
 */
public class AtlasDiff extends DiffUtil.Callback {
    private final List<Atlas> oldList;
    private final List<Atlas> newList;

    public AtlasDiff(List<Atlas> oldList, List<Atlas> newList) {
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
        return Objects.equals(oldList.get(oldItemPosition).getAtlasId(), newList.get(newItemPosition).getAtlasId());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return Objects.equals(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }
}
