package com.rallenor.club.app.community.bean.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.rallenor.club.app.community.bean.resp.FollowUser;

import java.util.List;
import java.util.Objects;

/**
 * Diff callback for followed users. Items match by user id; a changed row is rebound in full,
 * since the adapters read their own int commands as payloads.
 */
public class FollowDiff extends DiffUtil.Callback {
    private final List<FollowUser> oldList;
    private final List<FollowUser> newList;

    public FollowDiff(List<FollowUser> oldList, List<FollowUser> newList) {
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
                oldList.get(oldItemPosition).getUserId(),
                newList.get(newItemPosition).getUserId()
        );
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return Objects.equals(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }
}
