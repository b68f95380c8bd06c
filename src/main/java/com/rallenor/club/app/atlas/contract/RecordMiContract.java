/*
 * Defines a paged Record query with a RecordMiReq; the presenter sends it, and the view receives
 * the records with a more-pages flag and a success flag.
 */
package com.rallenor.club.app.atlas.contract;

import com.rallenor.club.app.atlas.bean.req.RecordMiReq;
import com.rallenor.club.app.atlas.bean.resp.Record;
import com.rallenor.club.app.base.BaseView;

import java.util.List;

public interface RecordMiContract {

    interface Presenter {
        void queryFamousMinisterInfos(RecordMiReq req);
    }

    interface View extends BaseView {
        void loadRecord(List<Record> recordList, boolean isMore, boolean isLoadSuccess);
    }
}
