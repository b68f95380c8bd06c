package com.rallenor.club.app.search.bean.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.rallenor.club.app.search.bean.resp.HotSearch;

import java.util.List;
import java.util.Objects;

/**
 * Hot search terms match by their text. No payload: HotSearchAdapter rebinds the whole row.
 */
public class HotSearchDiff extends DiffUtil.Callback {
    private final List<HotSearch> oldList;
    private final List<HotSearch> newList;

    public HotSearchDiff(List<HotSearch> oldList, List<HotSearch> newList) {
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
        return Objects.equals(oldList.get(oldItemPosition).getContent(), newList.get(newItemPosition).getContent());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return Objects.equals(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }
}
