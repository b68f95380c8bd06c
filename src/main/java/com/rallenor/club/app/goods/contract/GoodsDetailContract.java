/*
 * Pairs a View that receives one Goods and a success flag with a Presenter that fetches it by id.
 */
package com.rallenor.club.app.goods.contract;

import com.rallenor.club.app.base.BaseView;
import com.rallenor.club.app.goods.bean.Goods;

public interface GoodsDetailContract {

    interface View extends BaseView {
        void loadGoods(Goods goods, boolean success);
    }

    interface Presenter {
        void getGoodsInfo(String id);
    }

}
