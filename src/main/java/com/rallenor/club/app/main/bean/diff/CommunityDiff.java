/*
 * Compares two lists of CommunityInfo for RecyclerView's DiffUtil, matching entries by the
 * community id of their nested Community and treating every matched pair as unchanged.
 */
package com.rallenor.club.app.main.bean.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.rallenor.club.app.community.bean.resp.Community;
import com.rallenor.club.app.main.bean.resp.CommunityInfo;

import java.util.List;
import java.util.Objects;

public class CommunityDiff extends DiffUtil.Callback {
    private final List<CommunityInfo> oldList;
    private final List<CommunityInfo> newList;

    public CommunityDiff(List<CommunityInfo> oldList, List<CommunityInfo> newList) {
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
        Community ol = oldList.get(oldItemPosition).getCommunity();
        Community nl = newList.get(newItemPosition).getCommunity();
        // An entry without a nested Community never matches any entry, so DiffUtil reports it as
        // removed and inserted rather than moved.
        if (ol == null || nl == null) {
            return false;
        }
        return Objects.equals(ol.getCommunityId(), nl.getCommunityId());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Returning true for every matched pair means DiffUtil dispatches no change updates; only
        // insertions, removals and moves come out of the diff.
        return true;
    }
}
