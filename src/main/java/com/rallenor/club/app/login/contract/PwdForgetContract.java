/*
 * Contract for resetting a password with a phone, a code and two password entries; its view
 * extends the password-login view and receives the phone and new password.
 */
package com.rallenor.club.app.login.contract;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface PwdForgetContract {
    interface View extends LoginPwdContract.View {
        void resetPasswordSucc(String phone, String password);
    }

    interface Presenter {
        void forgetPassword(String phone, String vcode, String password, String password2);
    }

    interface Model {
        Call<ResponseBody> forgetPassword(String phone, String vcode, String password, String password2);
    }
}
