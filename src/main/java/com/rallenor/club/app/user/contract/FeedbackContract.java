/*
 * Splits feedback submission into three parts: a model returning a Retrofit call for content,
 * image URL and email, a presenter taking the same three values, and a view told only whether it
 * succeeded.
 */
package com.rallenor.club.app.user.contract;

import com.rallenor.club.app.base.BaseView;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface FeedbackContract {
    interface Model {
        Call<ResponseBody> addFeedback(String content, String imgUrl, String email);
    }

    interface Presenter {
        void addFeedback(String content, String imgUrl, String email);
    }

    interface View extends BaseView {
        void load(boolean success);
    }
}
