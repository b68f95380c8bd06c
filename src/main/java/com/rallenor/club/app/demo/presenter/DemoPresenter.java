/*
 * Runs the demo model's call asynchronously. When the content object is not empty, its comment
 * field is parsed into an OfficialComment and passed to the view. The model is created once for
 * each presenter.
 */
package com.rallenor.club.app.demo.presenter;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.rallenor.club.app.base.BasePresenter;
import com.rallenor.club.app.demo.contract.DemoContract;
import com.rallenor.club.app.demo.model.DemoModel;
import com.rallenor.club.app.game.bean.resp.OfficialComment;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DemoPresenter extends BasePresenter<DemoContract.View>
        implements DemoContract.Presenter {

    private final DemoContract.Model model = new DemoModel();

    @Override
    public void doSomething(String userId) {
        model.doSomething(userId)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                        JSONObject contentObj = checkContentObj(response);
                        // An empty content object ends the call silently: the view gets no load
                        // call, while the network-failure path at least shows a message.
                        if (isNotEmpty(contentObj)) {
                            String jsonStr = contentObj.getString("comment");
                            // The anonymous TypeReference subclass supplies the target Type that
                            // parseObject deserializes into.
                            OfficialComment comment = JSON.parseObject(jsonStr
                                    , new TypeReference<OfficialComment>() {}.getType());
                            // The view may have detached while the request was in flight, so it is
                            // checked before use.
                            if (isViewAttached()) {
                                getView().load(comment, true);
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                        // Only a message is shown here, and load is never called with loadSucc
                        // false.
                        showErrorMsg("网络连接失败");
                    }
                });
    }
}
