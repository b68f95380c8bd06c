/*
 * Declares the growth-record MVP pieces: the presenter and model take a user and a start and end
 * time, and the view receives the resulting list of records.
 */
package com.rallenor.club.app.welfare.contract;

import com.rallenor.club.app.base.BaseView;
import com.rallenor.club.app.welfare.bean.resp.GrowthRecord;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface GrowthContract {

    interface Presenter {
        void getGrowthRecord(String userId, long startTime, long endTime);
    }

    interface Model {
        Call<ResponseBody> getGrowthRecord(String userId, long startTime, long endTime);
    }

    interface View extends BaseView {
        void loadGrowthRecord(List<GrowthRecord> recordList);
    }

}
