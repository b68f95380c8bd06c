package com.rallenor.club.app.search.bean.diff;

import com.rallenor.club.app.common.bean.diff.KeyDiff;
import com.rallenor.club.app.search.bean.resp.HotSearch;

import java.util.List;

/**
 * Hot search terms match by their text. No payload: HotSearchAdapter rebinds the whole row.
 */
public class HotSearchDiff extends KeyDiff<HotSearch> {

    public HotSearchDiff(List<HotSearch> oldList, List<HotSearch> newList) {
        super(oldList, newList);
    }

    @Override
    protected Object key(HotSearch item) {
        return item.getContent();
    }
}
