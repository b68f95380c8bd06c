/*
 * Submits one feedback entry through FeedbackModel and tells the view whether a usable response
 * came back.
 */
package com.rallenor.club.app.user.presenter;

import com.alibaba.fastjson.JSONObject;
import com.rallenor.club.app.base.BasePresenter;
import com.rallenor.club.app.user.contract.FeedbackContract;
import com.rallenor.club.app.user.model.FeedbackModel;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedbackPresenter extends  BasePresenter<FeedbackContract.View>
        implements FeedbackContract.Presenter {

    /**
     * Created in the constructor and owned by this presenter; it builds the feedback call, and
     * this class only interprets the reply.
     */
    private final FeedbackContract.Model model;

    public FeedbackPresenter() {
        this.model = new FeedbackModel();
    }

    @Override
    public void addFeedback(String userId, String userName, String faContent) {
        model.addFeedback(userId, userName, faContent).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject jsonObject = checkContentObj(response);
                if (isViewAttached()) {
                    // load receives true only for a non-empty checkContentObj result; a transport
                    // failure shows a message and never calls load.
                    getView().load(isNotEmpty(jsonObject));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showErrorMsg("网络连接失败");
            }
        });
    }
}
