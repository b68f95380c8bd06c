/*
 * Presenter for the exchange dialog that makes three asynchronous POST calls through
 * SyooModel.proxyPostCall, each with an action name and a JSON body. The check and exchange calls
 * read "errorCode" from getContentObj, treat 0 as success and otherwise pass "errorDesc" to the
 * view. The balance call reads an int from checkContentObj. Network failures only show a message
 * through showErrorMsg and never call the view, so the view keeps its current state.
 */
package com.rallenor.club.app.goods.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.rallenor.club.app.base.BasePresenter;
import com.rallenor.club.app.common.model.SyooModel;
import com.rallenor.club.app.goods.bean.req.ExchangeReq;
import com.rallenor.club.app.goods.contract.GoodsCheckContract;
import com.rallenor.club.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GoodsCheckPresenter extends BasePresenter<GoodsCheckContract.View> implements GoodsCheckContract.Presenter {

    @Override
    public void checkExchangeGoods(String goodsId, String userId) {
        // Either id being empty stops the call with a message and no request.
        if (StringUtils.isEmpty(goodsId, userId)) {
            showErrorMsg("必要参数错误");
            return;
        }
        Map<String, Object> map = new HashMap<>(4);
        map.put("goodsId", goodsId);
        map.put("userId", userId);
        Call<ResponseBody> call = SyooModel.proxyPostCall("checkExchangeGoods", JSON.toJSONString(map));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject obj = getContentObj(response);
                // When the body is empty or has no errorCode, the view is not called at all.
                if (isNotEmpty(obj)) {
                    Integer errorCode = obj.getInteger("errorCode");
                    // Guards against the dialog having closed before the response arrived.
                    if (isViewAttached() && errorCode != null) {
                        if (errorCode == 0) {
                            getView().loadCheck(null, true);
                        } else {
                            String error = obj.getString("errorDesc");
                            getView().loadCheck(error, false);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showErrorMsg("网络连接失败");
            }
        });
    }

    @Override
    public void getUserIntegralValues(String userId) {
        if (StringUtils.isEmpty(userId)) {
            showErrorMsg("必要参数错误");
            return;
        }
        Map<String, Object> map = new HashMap<>(4);
        map.put("userId", userId);
        Call<ResponseBody> call = SyooModel.proxyPostCall("getUserIntegralValues", JSON.toJSONString(map));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject obj = checkContentObj(response);
                if (isNotEmpty(obj)) {
                    //全部可用积分
                    int integralValue = obj.getIntValue("expandStr");
                    if (isViewAttached()) {
                        getView().loadIntegral(integralValue, true);
                    }
                } else {
                    if (isViewAttached()) {
                        // The dialog ignores a false flag, so its old balance is kept.
                        getView().loadIntegral(0, false);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showErrorMsg("网络连接失败");
            }
        });
    }

    @Override
    public void exchangeGoods(ExchangeReq req) {
        // The request is rejected when req.check() returns true.
        if (req.check()) {
            showErrorMsg("必要参数错误");
            return;
        }
        // The whole request object is serialized as the body.
        Call<ResponseBody> call = SyooModel.proxyPostCall("checkExchangeGoods", JSON.toJSONString(req));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject obj = getContentObj(response);
                if (isNotEmpty(obj)) {
                    Integer errorCode = obj.getInteger("errorCode");
                    if (isViewAttached() && errorCode != null) {
                        if (errorCode == 0) {
                            getView().loadExchange(null, true);
                        } else {
                            String error = obj.getString("errorDesc");
                            getView().loadExchange(error, false);
                        }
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
