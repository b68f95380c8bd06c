/*
 * Adds paged loading of first-level comments to the like and comment actions inherited from
 * Dynamic1Presenter. Responses are parsed from dynamicCommentRespVos into DyComment items. These
 * go to the view with the request's index and the haveNext flag, and empty or failed responses go
 * through loadCommentError.
 */
package com.rallenor.club.app.square.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.rallenor.club.app.common.model.SyooModel;
import com.rallenor.club.app.square.bean.req.CommentReq;
import com.rallenor.club.app.square.bean.resp.DyComment;
import com.rallenor.club.app.square.contract.Dynamic2Contract;

import java.util.Collections;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Dynamic2Presenter<View extends Dynamic2Contract.View> extends Dynamic1Presenter<View> implements Dynamic2Contract.Presenter {

    @Override
    public void queryDynamicComment(CommentReq req) {
        if (req.check()) {
            showErrorMsg("必要参数错误");
            return;
        }
        SyooModel.proxyPostCall("queryDynamicComment", JSON.toJSONString(req)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject jsonObj = checkContentObj(response);
                if (jsonObj == null || jsonObj.isEmpty()) {
                    loadCommentError(false);
                    return;
                }
                String commentList = jsonObj.getString("dynamicCommentRespVos");
                boolean haveNext = jsonObj.getBooleanValue("haveNext");
                List<DyComment> list = JSON.parseObject(commentList, new TypeReference<List<DyComment>>() {
                });
                // A page that parses to an empty list triggers no view call at all, unlike an
                // empty response.
                if (isViewAttached() && list != null && !list.isEmpty()) {
                    getView().loadComment(list, req.getIndex(), haveNext, true);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showErrorMsg("网络连接失败");
                loadCommentError(true);
            }
        });
    }

    /**
     * Reports a failure as an empty list at index 0 with success false. The third argument carries
     * the network flag instead of haveNext: true from onFailure, false for an empty response.
     */
    private void loadCommentError(boolean network) {
        if (isViewAttached()) getView().loadComment(Collections.emptyList(), 0, network, false);
    }

}
