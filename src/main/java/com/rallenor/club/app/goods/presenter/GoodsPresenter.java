/*
 * Presenter that loads one page of the goods list and reports it with the request's index. The
 * view gets the page, its haveNext flag and a success flag, or null with a failure flag.
 */
package com.rallenor.club.app.goods.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.rallenor.club.app.base.BasePresenter;
import com.rallenor.club.app.common.model.SyooModel;
import com.rallenor.club.app.goods.bean.Goods;
import com.rallenor.club.app.goods.bean.req.GoodsReq;
import com.rallenor.club.app.goods.contract.GoodsContract;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GoodsPresenter extends BasePresenter<GoodsContract.View> implements GoodsContract.Presenter {

    @Override
    public void queryGoodsList(GoodsReq req) {
        // The request is rejected when req.check() returns true.
        if (req.check()) {
            showErrorMsg("必要参数错误");
            return;
        }
        Call<ResponseBody> call = SyooModel.proxyPostCall("queryGoodsList", JSON.toJSONString(req));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject obj = checkContentObj(response);
                if (isNotEmpty(obj)) {
                    boolean haveNext = obj.getBooleanValue("haveNext");
                    List<Goods> data = JSON.parseObject(obj.getString("goodsRespVoList"), new TypeReference<List<Goods>>() {
                    }.getType());
                    // An empty list counts as failure and falls through to the call below with
                    // haveNext false.
                    if (isViewAttached() && isNotEmpty(data)) {
                        getView().loadGoods(data, req.getIndex(), haveNext, true);
                        return;
                    }
                }
                if (isViewAttached()) {
                    getView().loadGoods(null, req.getIndex(), false, false);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showErrorMsg("网络连接失败");
                if (isViewAttached()) {
                    // A network failure reports haveNext true but loadSuccess false; GoodsFragment
                    // still turns load-more off.
                    getView().loadGoods(null, req.getIndex(), true, false);
                }
            }
        });
    }
}
