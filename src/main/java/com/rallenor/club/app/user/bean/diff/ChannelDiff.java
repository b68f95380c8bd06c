package com.rallenor.club.app.user.bean.diff;

import com.rallenor.club.app.common.bean.diff.KeyDiff;
import com.rallenor.club.app.user.bean.resp.Channel;

import java.util.List;

/**
 * Matches channels by communityId. A changed channel is rebound in full, so there is no payload.
 */
public class ChannelDiff extends KeyDiff<Channel> {

    public ChannelDiff(List<Channel> oldList, List<Channel> newList) {
        super(oldList, newList);
    }

    @Override
    protected Object key(Channel item) {
        return item.getCommunityId();
    }
}
