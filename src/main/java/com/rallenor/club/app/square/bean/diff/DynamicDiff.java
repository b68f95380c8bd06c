/*
 * Compares two lists of Dynamic items for DiffUtil: items match by dynamicId and contents by
 * equals. For matched items whose contents differ, getChangePayload packs the changed parts into
 * an int bit mask. getForwardCode builds a 4-bit sub-mask for the forwarded item, placed in bits 5
 * to 8 of the main mask. An adapter receiving the payload can test single bits to redraw only the
 * affected parts of a row.
 */
package com.rallenor.club.app.square.bean.diff;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.rallenor.club.app.square.bean.resp.Dynamic;
import com.rallenor.club.app.square.bean.resp.Forward;

import java.util.List;
import java.util.Objects;

public class DynamicDiff extends DiffUtil.Callback {
    private final List<Dynamic> oldList;
    private final List<Dynamic> newList;

    public DynamicDiff(List<Dynamic> oldList, List<Dynamic> newList) {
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
        // Objects.equals lets two null ids count as the same item.
        return Objects.equals(
                oldList.get(oldItemPosition).getDynamicId(),
                newList.get(newItemPosition).getDynamicId()
        );
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Relies on Dynamic's own equals; a false result for a matched pair makes DiffUtil ask
        // getChangePayload.
        return Objects.equals(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }

    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        Dynamic oldD = oldList.get(oldItemPosition);
        Dynamic curD = newList.get(newItemPosition);
        // Bit layout: 0 text, 1 content list, 2 like state or any counter, 3 user or anonymity, 4
        // follow state or anonymity, 5 to 8 forward sub-mask, 9 comment count, 10 comment list.
        // The forward code is at most 0b1111, so shifting it by 5 never reaches bit 9; a removed
        // forward gives 15 << 5 = 480.
        int diffFlags = 0;
        // 0
        if (!Objects.equals(oldD.getContentStr(), curD.getContentStr())) {
            diffFlags |= (1);
        }
        // 1
        if (!Objects.equals(oldD.getContentList(), curD.getContentList())) {
            diffFlags |= (1 << 1);
        }
        // 2
        if (!(oldD.isThumbsUp() == curD.isThumbsUp()
                && oldD.getForwardCount() == curD.getForwardCount()
                && oldD.getCommentCount() == curD.getCommentCount()
                && oldD.getThumbsUpCount() == curD.getThumbsUpCount())) {
            diffFlags |= (1 << 2);
        }
        // 3
        boolean sameAnonymous = oldD.isAnonymous() == curD.isAnonymous();
        if (!(sameAnonymous && Objects.equals(oldD.getUser(), curD.getUser()))) {
            diffFlags |= (1 << 3);
        }
        // 4
        if (!(sameAnonymous && oldD.isAttention() == curD.isAttention())) {
            diffFlags |= (1 << 4);
        }
        // 5
        diffFlags |= getForwardCode(oldD.getForwardInfo(), curD.getForwardInfo()) << 5;
        // 9
        if (!(oldD.getCommentCount() == curD.getCommentCount())) {
            // A changed comment count also set bit 2 above. With nothing else changed the payload
            // is 4 + 512 = 516.
            diffFlags |= (1 << 9);
        }
        // 10
        if (!Objects.equals(oldD.getCommentList(), curD.getCommentList())) {
            diffFlags |= (1 << 10);
        }
        return diffFlags;
    }

    // =========================================================================
    // ==================== Forward ======================
    // =========================================================================

    private int getForwardCode(Forward oldF, Forward curF) {
        // Equal forwards, including both null, report no change.
        if (Objects.equals(oldF, curF)) {
            return 0;
        }
        // When only one side has a forward, all four forward bits are set, since no field
        // comparison is possible.
        if (oldF == null || curF == null) {
            return 0b1111;
        }

        // Sub-mask bits: 0 text, 1 image list, 2 user or anonymity, 3 follow state or anonymity.
        int diffFlags = 0;
        // 0
        if (!Objects.equals(oldF.getContentStr(), curF.getContentStr())) {
            diffFlags |= (1);
        }
        // 1
        if (!Objects.equals(oldF.getImageList(), curF.getImageList())) {
            diffFlags |= (1 << 1);
        }
        // 2
        boolean sameAnonymous = oldF.isAnonymous() == curF.isAnonymous();
        if (!(sameAnonymous && Objects.equals(oldF.getUser(), curF.getUser()))) {
            diffFlags |= (1 << 2);
        }
        // 3
        if (!(sameAnonymous && oldF.isAttention() == curF.isAttention())) {
            diffFlags |= (1 << 3);
        }

        return diffFlags;
    }
}
