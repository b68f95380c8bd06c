/*
 * Presenter that loads one page of exchange records and reports it with the request's index. The
 * records are parsed from "goodsExchangeRespVos", and "haveNext" tells whether more pages exist.
 */
package com.rallenor.club.app.goods.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.rallenor.club.app.base.BasePresenter;
import com.rallenor.club.app.common.model.SyooModel;
import com.rallenor.club.app.goods.bean.ExchangeRecord;
import com.rallenor.club.app.goods.bean.req.RecordReq;
import com.rallenor.club.app.goods.contract.GoodsRecordContract;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GoodsRecordPresenter extends BasePresenter<GoodsRecordContract.View> implements GoodsRecordContract.Presenter {

    @Override
    public void queryExchangeRecordList(RecordReq req) {
        // The request is rejected when req.check() returns true.
        if (req.check()) {
            showErrorMsg("必要参数错误");
            return;
        }
        Call<ResponseBody> call = SyooModel.proxyPostCall("queryExchangeRecordList", JSON.toJSONString(req));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject obj = checkContentObj(response);
                if (isNotEmpty(obj)) {
                    boolean haveNext = obj.getBooleanValue("haveNext");
                    List<ExchangeRecord> data = JSON.parseObject(obj.getString("goodsExchangeRespVos"), new TypeReference<List<ExchangeRecord>>() {
                    }.getType());
                    // A missing or empty list counts as failure and falls through to the null
                    // result below.
                    if (isViewAttached() && isNotEmpty(data)) {
                        getView().loadRecord(data, req.getIndex(), haveNext, true);
                        return;
                    }
                }
                if (isViewAttached()) {
                    // Failure with content reports haveNext false, so there is no further paging.
                    getView().loadRecord(null, req.getIndex(), false, false);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showErrorMsg("网络连接失败");
                if (isViewAttached()) {
                    // Network failure reports haveNext true with loadSuccess false, so the view
                    // can tell it apart from an empty result.
                    getView().loadRecord(null, req.getIndex(), true, false);
                }
            }
        });
    }
}
