package com.rallenor.club.app.game.contract;

import com.rallenor.club.app.base.BaseView;
import com.rallenor.club.app.game.bean.req.ReportReq;

/**
 * Declares a report flow with no Model interface. The presenter takes a ReportReq, and the view
 * gets one back with a refresh flag.
 */
public interface ReportContract {
    interface View extends BaseView {
        void loadReport(ReportReq data, boolean isRefresh);
    }

    interface Presenter {
        void reportInfos(ReportReq data);
    }
}
