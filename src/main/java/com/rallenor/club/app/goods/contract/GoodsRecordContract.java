/*
 * Pairs a View that receives ExchangeRecord entries with a Presenter that queries them from a
 * RecordReq.
 */
package com.rallenor.club.app.goods.contract;

import com.rallenor.club.app.base.BaseView;
import com.rallenor.club.app.goods.bean.ExchangeRecord;
import com.rallenor.club.app.goods.bean.req.RecordReq;

import java.util.List;

public interface GoodsRecordContract {
    interface View extends BaseView {
        /**
         * The records arrive with their index and two flags describing how they were loaded.
         */
        void loadRecord(List<ExchangeRecord> records, int index, boolean fromFlush, boolean network);
    }

    interface Presenter {
        /**
         * 查询兑换记录列表
         */
        void queryExchangeRecordList(RecordReq request);
    }
}
