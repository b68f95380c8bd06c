package com.rallenor.club.app.atlas.bean.diff;

import com.rallenor.club.app.atlas.bean.resp.Atlas;
import com.rallenor.club.app.common.bean.diff.KeyDiff;

import java.util.List;

/**
 * Matches atlas items by atlas id; a changed item is rebound in full, with no payload.
 */
public class AtlasDiff extends KeyDiff<Atlas> {

    public AtlasDiff(List<Atlas> oldList, List<Atlas> newList) {
        super(oldList, newList);
    }

    @Override
    protected Object key(Atlas item) {
        return item.getAtlasId();
    }
}
