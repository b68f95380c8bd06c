package com.rallenor.club.app.search.bean.diff;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.rallenor.club.app.search.bean.resp.SearchNews;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Items match by official id. The payload is the same bit mask as game NewsDiff.
 */
public class SearchNewsDiff extends DiffUtil.Callback {
    private final List<SearchNews> oldList, newList;

    public SearchNewsDiff(List<SearchNews> oldList, List<SearchNews> newList) {
        // SearchNewsFragment passes its live list and clears it before dispatch, so keep a copy.
        this.oldList = new ArrayList<>(oldList);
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
        return Objects.equals(oldList.get(oldItemPosition).getOfficialId(), newList.get(newItemPosition).getOfficialId());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return Objects.equals(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }

    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        SearchNews oldBean = oldList.get(oldItemPosition);
        SearchNews newBean = newList.get(newItemPosition);
        byte zanNumChanged = (byte) (oldBean.getZanNum() == newBean.getZanNum() ? 0 : 1);
        byte seeNumChanged = (byte) (oldBean.getSeeNum() == newBean.getSeeNum() ? 0 : 1);
        byte collecNumChanged = (byte) (oldBean.getCollecNum() == newBean.getCollecNum() ? 0 : 1);
        byte commentNumChanged = (byte) (oldBean.getCommentNum() == newBean.getCommentNum() ? 0 : 1);
        byte hadSeeChanged = (byte) (oldBean.isHadSee() == newBean.isHadSee() ? 0 : 1);
        byte hadZanChanged = (byte) (oldBean.isHadZan() == newBean.isHadZan() ? 0 : 1);
        // bit 0 zanNum, 1 seeNum, 2 collecNum, 3 commentNum, 4 hadSee, 5 hadZan
        return zanNumChanged | (seeNumChanged << 1) | (collecNumChanged << 2) | (commentNumChanged << 3) | (hadSeeChanged << 4) | (hadZanChanged << 5);
    }
}
