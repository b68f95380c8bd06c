/*
 * Publishes new dynamics and forwards existing ones through two POST calls that share one result
 * path. Each validates with its own check and sends the whole request as JSON. The new dynamic's
 * id is expected as the plain expandStr string. The view's load receives that id with true, or
 * null with false after an empty response, a missing id or a network failure.
 */
package com.rallenor.club.app.square.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.rallenor.club.app.base.BasePresenter;
import com.rallenor.club.app.common.model.SyooModel;
import com.rallenor.club.app.square.bean.req.DynamicAddReq;
import com.rallenor.club.app.square.contract.DynamicEditorContract;
import com.rallenor.club.utils.StringUtils;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DynamicEditorPresenter extends BasePresenter<DynamicEditorContract.View> implements DynamicEditorContract.Presenter {

    @Override
    public void releaseDynamic(DynamicAddReq req) {
        // A failed checkAdd shows a message but does not call load, so the view gets no false
        // result in this case.
        if (req.checkAdd()) {
            showErrorMsg("必要参数错误");
            return;
        }
        SyooModel.proxyPostCall("releaseDynamic", JSON.toJSONString(req)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject jsonObj = checkContentObj(response);
                if (jsonObj == null || jsonObj.isEmpty()) {
                    loadError();
                    return;
                }
                // Here expandStr is read as a plain string id, unlike the comment response, where
                // it is a nested object.
                String dynamicId = jsonObj.getString("expandStr");
                if (StringUtils.isEmpty(dynamicId)){
                    loadError();
                    return;
                }
                if (isViewAttached()) getView().load(dynamicId, true);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showErrorMsg("网络连接失败");
                loadError();
            }
        });
    }

    @Override
    public void forwardDynamic(DynamicAddReq req) {
        // Forwarding is validated with checkForward instead of checkAdd and posts to the
        // forwardDynamic endpoint. The response handling is the same as for releaseDynamic.
        if (req.checkForward()) {
            showErrorMsg("必要参数错误");
            return;
        }
        SyooModel.proxyPostCall("forwardDynamic", JSON.toJSONString(req)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject jsonObj = checkContentObj(response);
                if (jsonObj == null || jsonObj.isEmpty()) {
                    loadError();
                    return;
                }
                String dynamicId = jsonObj.getString("expandStr");
                if (StringUtils.isEmpty(dynamicId)){
                    loadError();
                    return;
                }
                if (isViewAttached()) getView().load(dynamicId, true);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showErrorMsg("网络连接失败");
                loadError();
            }
        });
    }

    /**
     * Reports failure as load(null, false), and only while a view is still attached.
     */
    private void loadError() {
        if (isViewAttached()) getView().load(null, false);
    }
}
