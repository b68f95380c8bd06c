package com.rallenor.club.app.goods.bean.diff;

import com.rallenor.club.app.common.bean.diff.KeyDiff;
import com.rallenor.club.app.goods.bean.Goods;

import java.util.List;

/**
 * Goods match by goods id. Goods.equals leaves the ids out, so it only compares what is shown.
 */
public class GoodsDiff extends KeyDiff<Goods> {

    public GoodsDiff(List<Goods> oldList, List<Goods> newList) {
        super(oldList, newList);
    }

    @Override
    protected Object key(Goods item) {
        return item.getGoodsId();
    }
}
