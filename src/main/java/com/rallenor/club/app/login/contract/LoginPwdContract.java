/*
 * Contract for phone-and-password login: the presenter takes a Context along with the credentials,
 * the model returns a Retrofit call, and the view gets loginSuccess.
 */
package com.rallenor.club.app.login.contract;

import android.content.Context;

import com.rallenor.club.app.base.BaseView;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface LoginPwdContract {
    interface View extends BaseView {
        void loginSuccess();
    }

    interface Presenter {
        void loginByPassword(Context context, String phone, String password);
    }

    interface Model {
        Call<ResponseBody> loginByPassword(String phone, String password);
    }
}
