/*
 * Declares the sign-in (clock-in) screen's MVP pieces: the presenter asks for sign-in data or a
 * sign-in, the model returns the matching HTTP calls, and the view gets the results.
 */
package com.rallenor.club.app.welfare.contract;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface ClockContract {

    interface Presenter {
        void querySignInData(String userId);

        void toSignInOpera(String userId);
    }

    interface Model {
        Call<ResponseBody> querySignInData(String userId);

        Call<ResponseBody> toSignInOpera(String userId);
    }

    /**
     * Extends the grade view, so the view also receives grade updates.
     */
    interface View extends GradeContract.View {
        void loadSignInData(List<String> list, boolean isSigned);

        void signInOpera(boolean isSuccess, boolean isSigned);
    }
}
