/*
 * Contract for registering by phone, code and password; its view extends the password-login view
 * and receives the phone and password in registerSuccess.
 */
package com.rallenor.club.app.login.contract;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface RegisterContract {

    interface View extends LoginPwdContract.View {
        void registerSuccess(String phone, String password);
    }

    interface Presenter {
        void registerByPhone(String phone, String vcode, String password);
    }

    interface Model {
        Call<ResponseBody> registerByPhone(String phone, String vcode, String password);
    }
}
