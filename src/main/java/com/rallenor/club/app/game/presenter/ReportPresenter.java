/*
 * Sends a report request as JSON through SyooModel's proxy call to "reportInfos" and tells the
 * attached view whether the reply held content. A request whose check() returns true is refused
 * locally with an error message and never sent. A network failure only shows an error message, so
 * loadReport is not called in that case.
 */
package com.rallenor.club.app.game.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.rallenor.club.app.base.BasePresenter;
import com.rallenor.club.app.common.model.SyooModel;
import com.rallenor.club.app.game.bean.req.ReportReq;
import com.rallenor.club.app.game.contract.ReportContract;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportPresenter extends BasePresenter<ReportContract.View> implements ReportContract.Presenter {

    @Override
    public void reportInfos(ReportReq req) {
        if (req.check()) {
            showErrorMsg("必要参数错误");
            return;
        }
        SyooModel.proxyPostCall("reportInfos", JSON.toJSONString(req)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject object = checkContentObj(response);
                if (isViewAttached()) {
                    // The original request is passed back to the view together with the content
                    // flag.
                    getView().loadReport(req, isNotEmpty(object));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showErrorMsg("网络连接失败");
            }
        });
    }
}
