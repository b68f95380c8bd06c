/*
 * Pairs a View that receives a list of goods with a Presenter that queries goods from a GoodsReq.
 */
package com.rallenor.club.app.goods.contract;

import com.rallenor.club.app.base.BaseView;
import com.rallenor.club.app.goods.bean.Goods;
import com.rallenor.club.app.goods.bean.req.GoodsReq;

import java.util.List;

public interface GoodsContract {
    interface View extends BaseView {
        /**
         * Besides the goods, the view gets the index they belong to plus two flags describing the
         * load.
         */
        void loadGoods(List<Goods> goods, int index, boolean fromFlush, boolean network);
    }

    interface Presenter {
        /**
         * 查询礼包列表
         */
        void queryGoodsList(GoodsReq request);
    }
}
