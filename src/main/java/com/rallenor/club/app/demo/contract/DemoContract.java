/*
 * Declares the demo screen's roles: a model that builds an unstarted Call, a view that receives a
 * result with a success flag, and a presenter that connects them.
 */
package com.rallenor.club.app.demo.contract;

import com.rallenor.club.app.base.BaseView;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface DemoContract {
    interface Model {
        Call<ResponseBody> doSomething(String userId);
    }

    interface View extends BaseView {
        void load(Object data, boolean loadSucc);

        void load(Object data, boolean loadMore, boolean loadSucc);
    }

    interface Presenter {
        void doSomething(String userId);
    }
}
