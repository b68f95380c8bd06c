/*
 * Declares the paged-list demo roles. The model builds a Call for one page, and the presenter
 * starts it. The view receives rows together with the page index, a haveNext flag and a success
 * flag.
 */
package com.rallenor.club.app.demo.contract;

import com.rallenor.club.app.base.BaseView;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface ListDemoContract {
    interface Model {
        Call<ResponseBody> getList(String userId, int index, int count);
    }

    interface View extends BaseView {
        void load(List<?> list, int index, boolean haveNext, boolean loadSucc);

        void load(List<?> list, int index, int count, boolean haveNext, boolean loadSucc);
    }

    interface Presenter {
        void getList(String userId, int index, int count);
    }
}
