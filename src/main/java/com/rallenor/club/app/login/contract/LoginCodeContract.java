/*
 * Contract for logging in with a phone and verification code; its view extends the code view, so
 * it also handles code requests.
 */
package com.rallenor.club.app.login.contract;

import android.content.Context;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface LoginCodeContract {
    interface View extends CodeContract.View {
        void loginSuccess();
    }

    interface Presenter {
        void loginByCode(Context context, String phone, String code);
    }

    interface Model {
        Call<ResponseBody> loginByCode(String phone, String code);
    }
}
