/*
 * Sends like and comment requests for dynamics to the backend through SyooModel and reports
 * results to a Dynamic1Contract view. Each method validates the request and serializes it to JSON
 * without the position field. It then enqueues an asynchronous POST and, on success, hands the
 * same request object back to the view, position included. A network failure shows a message,
 * while an empty response ends without any view call.
 */
package com.rallenor.club.app.square.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;
import com.rallenor.club.app.base.BasePresenter;
import com.rallenor.club.app.common.model.SyooModel;
import com.rallenor.club.app.square.bean.req.SendCommentReq;
import com.rallenor.club.app.square.bean.req.ThumbsUpReq;
import com.rallenor.club.app.square.contract.Dynamic1Contract;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Dynamic1Presenter<View extends Dynamic1Contract.View> extends BasePresenter<View> implements Dynamic1Contract.Presenter {

    @Override
    public void thumbsUpSquare(ThumbsUpReq req) {
        // A true result from check() marks the request as unusable, so nothing is sent.
        if (req.check()) {
            showErrorMsg("必要参数错误");
            return;
        }
        // position is left out of the JSON body but stays set on req, so the view callback still
        // knows which row to update.
        SimplePropertyPreFilter filter = new SimplePropertyPreFilter();
        filter.getExcludes().add("position");
        String params = JSON.toJSONString(req, filter);
        SyooModel.proxyPostCall("thumbsUpSquare", params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject jsonObj = checkContentObj(response);
                if (jsonObj == null || jsonObj.isEmpty()) {
                    return;
                }
                // The view may have been detached while the call was in flight, so it is checked
                // before use.
                if (isViewAttached()) getView().loadThumbsUp(req);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showErrorMsg("网络连接失败");
            }
        });
    }

    @Override
    public void sendDynamicComment(SendCommentReq req) {
        if (req.check()) {
            showErrorMsg("必要参数错误");
            return;
        }
        SimplePropertyPreFilter filter = new SimplePropertyPreFilter();
        filter.getExcludes().add("position");
        String params = JSON.toJSONString(req, filter);
        SyooModel.proxyPostCall("sendDynamicComment", params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject jsonObj = checkContentObj(response);
                if (isNotEmpty(jsonObj)) {
                    // The created comment arrives nested in expandStr. Its contentStr replaces the
                    // text the user typed, and the result goes to the view with the new commentId.
                    // A missing or empty expandStr ends without a view callback.
                    jsonObj = jsonObj.getJSONObject("expandStr");
                    if (isNotEmpty(jsonObj)) {
                        String commentId = jsonObj.getString("commentId");
                        String contentStr = jsonObj.getString("contentStr");
                        req.setContentStr(contentStr);
                        if (isViewAttached()) getView().loadSendComment(req, commentId);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showErrorMsg("网络连接失败");
            }
        });
    }
}
