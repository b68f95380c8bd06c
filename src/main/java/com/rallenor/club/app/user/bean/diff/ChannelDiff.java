package com.rallenor.club.app.user.bean.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.rallenor.club.app.user.bean.resp.Channel;

import java.util.List;
import java.util.Objects;

/**
 * Matches channels by communityId. A changed channel is rebound in full, so there is no payload.
 */
public class ChannelDiff extends DiffUtil.Callback {
    private final List<Channel> oldList;
    private final List<Channel> newList;

    public ChannelDiff(List<Channel> oldList, List<Channel> newList) {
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
        return Objects.equals(
                oldList.get(oldItemPosition).getCommunityId(),
                newList.get(newItemPosition).getCommunityId()
        );
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return Objects.equals(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }
}
