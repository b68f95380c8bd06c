/*
 * Contract for requesting a verification code from a given endpoint path; the model returns a
 * Retrofit call and the view receives codeReceived.
 */
package com.rallenor.club.app.login.contract;

import com.rallenor.club.app.base.BaseView;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface CodeContract {
    interface View extends BaseView {
        void codeReceived(String phone);
    }

    interface Presenter {
        void fetchCode(String phone, String url);
    }

    interface Model {
        Call<ResponseBody> fetchCode(String phone, String url);
    }
}
