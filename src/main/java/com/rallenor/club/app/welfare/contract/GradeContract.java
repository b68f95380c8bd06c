/*
 * Declares the shared grade MVP pieces: a presenter that gathers a user's grade value, a model
 * returning its HTTP call, and a view hook.
 */
package com.rallenor.club.app.welfare.contract;

import com.rallenor.club.app.base.BaseView;
import com.rallenor.club.app.welfare.bean.resp.VipUser;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface GradeContract {

    interface View extends BaseView {
        /**
         * Empty default, so views that extend this one need not handle grades.
         */
        default void loadGrade(VipUser vipUser) {
        }
    }

    interface Presenter {
        void gatherGradeValue(String userId);
    }

    interface Model {
        Call<ResponseBody> gatherGradeValue(String userId);
    }
}
