/*
 * Pages through atlas entries for the atlas list view. queryAtlasInfos serialises the whole
 * AtlasReq as the request body, reads haveNext and the atlasData list from the reply, and passes
 * them to loadAtlas together with the request's index. Empty content and transport failures both
 * go through loadAtlasError, which reports an empty list at index 0.
 */
package com.rallenor.club.app.atlas.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.rallenor.club.app.atlas.bean.req.AtlasReq;
import com.rallenor.club.app.atlas.bean.resp.Atlas;
import com.rallenor.club.app.atlas.contract.AtlasContract;
import com.rallenor.club.app.base.BasePresenter;
import com.rallenor.club.app.common.model.SyooModel;

import java.util.Collections;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Description: <图鉴 Presenter>
 */
public class AtlasPresenter extends BasePresenter<AtlasContract.View> implements AtlasContract.Presenter {

    @Override
    public void queryAtlasInfos(final AtlasReq req) {
        // The request is rejected, with no call made, when check() returns true.
        if (req.check()) {
            showErrorMsg("必要参数错误");
            return;
        }
        SyooModel.proxyPostCall("quartyAtlasInfos", JSON.toJSONString(req))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        JSONObject obj = checkContentObj(response);
                        if (null == obj) {
                            loadAtlasError(false);
                            return;
                        }
                        // getBooleanValue yields false when haveNext is absent, so a reply without
                        // it is treated as the last page.
                        boolean haveNext = obj.getBooleanValue("haveNext");
                        List<Atlas> list = JSON.parseObject(obj.getString("atlasData"),
                                new TypeReference<List<Atlas>>() {
                                }.getType());
                        if (isViewAttached()) {
                            getView().loadAtlas(list, req.getIndex(), haveNext, true);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        loadAtlasError(true);
                        showErrorMsg("网络连接失败");
                    }
                });
    }


    /**
     * 数据加载错误
     */
    private void loadAtlasError(boolean isNetworkError) {
        if (isViewAttached()) {
            // The flag passed in fills the third argument, so a network failure reports true there
            // and empty content reports false, with the success flag false in both cases.
            getView().loadAtlas(Collections.emptyList(), 0, isNetworkError, false);
        }
    }

}
