package com.rallenor.club.app.community.bean.diff;

import com.rallenor.club.app.common.bean.diff.KeyDiff;
import com.rallenor.club.app.community.bean.resp.FollowUser;

import java.util.List;

/**
 * Diff callback for followed users. Items match by user id; a changed row is rebound in full,
 * since the adapters read their own int commands as payloads.
 */
public class FollowDiff extends KeyDiff<FollowUser> {

    public FollowDiff(List<FollowUser> oldList, List<FollowUser> newList) {
        super(oldList, newList);
    }

    @Override
    protected Object key(FollowUser item) {
        return item.getUserId();
    }
}
