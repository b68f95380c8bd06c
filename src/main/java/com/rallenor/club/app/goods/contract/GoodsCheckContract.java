/*
 * Pairs a View that receives integral, eligibility and exchange results, each with a success flag,
 * with a Presenter that starts the three matching requests.
 */
package com.rallenor.club.app.goods.contract;

import com.rallenor.club.app.base.BaseView;
import com.rallenor.club.app.goods.bean.req.ExchangeReq;

public interface GoodsCheckContract {

    interface View extends BaseView {
        void loadIntegral(int values, boolean success);

        void loadCheck(String msg, boolean success);

        void loadExchange(String msg, boolean success);
    }

    interface Presenter {
        void getUserIntegralValues(String userId);

        void checkExchangeGoods(String userId, String goodsId);

        void exchangeGoods(ExchangeReq req);
    }
}
