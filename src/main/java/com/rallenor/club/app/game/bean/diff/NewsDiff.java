/*
 * Tells DiffUtil how an old and a new list of OfficialNews differ. Rows match when their official
 * ids are equal, and they count as unchanged when the beans are equal. Otherwise the rows yield a
 * bit mask of which counters or flags moved, so the adapter can rebind only those parts. Both
 * lists are read by index and are not modified.
 */
package com.rallenor.club.app.game.bean.diff;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.rallenor.club.app.game.bean.resp.OfficialNews;

import java.util.List;
import java.util.Objects;

public class NewsDiff extends DiffUtil.Callback {
    private final List<OfficialNews> oldList, newList;

    public NewsDiff(List<OfficialNews> oldList, List<OfficialNews> newList) {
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
        return Objects.equals(oldList.get(oldItemPosition).getOfficialId(), newList.get(newItemPosition).getOfficialId());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return Objects.equals(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }

    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        OfficialNews oldBean = oldList.get(oldItemPosition);
        OfficialNews newBean = newList.get(newItemPosition);
        // Each flag is 1 when that field differs. For example, if only zanNum and hadSee change,
        // the result is 1 | (1 << 4) = 17. A result of 0 means only fields outside these six
        // changed.
        byte zanNumChanged = (byte) (oldBean.getZanNum() == newBean.getZanNum() ? 0 : 1);
        byte seeNumChanged = (byte) (oldBean.getSeeNum() == newBean.getSeeNum() ? 0 : 1);
        byte collecNumChanged = (byte) (oldBean.getCollecNum() == newBean.getCollecNum() ? 0 : 1);
        byte commentNumChanged = (byte) (oldBean.getCommentNum() == newBean.getCommentNum() ? 0 : 1);
        byte hadSeeChanged = (byte) (oldBean.isHadSee() == newBean.isHadSee() ? 0 : 1);
        byte hadZanChanged = (byte) (oldBean.isHadZan() == newBean.isHadZan() ? 0 : 1);
        // bit flags of the changed fields, boxed as Integer
        return zanNumChanged | (seeNumChanged << 1) | (collecNumChanged << 2) | (commentNumChanged << 3) | (hadSeeChanged << 4) | (hadZanChanged << 5);
    }
}
