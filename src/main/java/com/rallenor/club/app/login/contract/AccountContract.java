/*
 * Contract for looking up an account by phone: the view gets existence results plus code
 * callbacks, and the model returns Retrofit calls.
 */
package com.rallenor.club.app.login.contract;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface AccountContract {
    interface View extends CodeContract.View {
        void loadAccount(String phone, boolean isExist, boolean state);
    }

    interface Presenter {
        void queryAccount(String phone);
    }

    interface Model {
        Call<ResponseBody> queryAccount(String phone);
    }
}
