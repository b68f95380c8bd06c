package com.rallenor.club.app.goods.bean.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.rallenor.club.app.goods.bean.Goods;

import java.util.List;
import java.util.Objects;

/**
 * Goods match by goods id. Goods.equals leaves the ids out, so it only compares what is shown.
 */
public class GoodsDiff extends DiffUtil.Callback {
    private final List<Goods> oldList, newList;

    public GoodsDiff(List<Goods> oldList, List<Goods> newList) {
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
        return Objects.equals(oldList.get(oldItemPosition).getGoodsId(), newList.get(newItemPosition).getGoodsId());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return Objects.equals(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }
}
