/*
 * Presenter that fetches one goods item by id and passes it to the view as a Goods object. An
 * empty response body leads to loadGoods(null, false), so the view must handle a null item. A
 * network failure only shows a message and does not call the view.
 */
package com.rallenor.club.app.goods.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.rallenor.club.app.base.BasePresenter;
import com.rallenor.club.app.common.model.SyooModel;
import com.rallenor.club.app.goods.bean.Goods;
import com.rallenor.club.app.goods.contract.GoodsDetailContract;
import com.rallenor.club.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GoodsDetailPresenter extends BasePresenter<GoodsDetailContract.View> implements GoodsDetailContract.Presenter {

    @Override
    public void getGoodsInfo(String goodsId) {
        // An empty id stops the call with a message and no request.
        if (StringUtils.isEmpty(goodsId)) {
            showErrorMsg("必要参数错误");
            return;
        }
        Map<String, Object> map = new HashMap<>(4);
        map.put("goodsId", goodsId);
        Call<ResponseBody> call = SyooModel.proxyPostCall("getGoodsInfo", JSON.toJSONString(map));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject obj = checkContentObj(response);
                if (isNotEmpty(obj)) {
                    // The content object's fields are mapped straight onto Goods.
                    Goods goods = obj.toJavaObject(Goods.class);
                    if (isViewAttached()) {
                        getView().loadGoods(goods, true);
                    }
                } else {
                    if (isViewAttached()) {
                        getView().loadGoods(null, false);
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
