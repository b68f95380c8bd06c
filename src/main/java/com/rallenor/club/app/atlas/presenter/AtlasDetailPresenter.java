/*
 * Loads one atlas entry by id and hands it to the detail view. getAtlasInfo posts the id through
 * SyooModel.proxyPostCall and, on reply, parses the atlasModel field into an Atlas before calling
 * loadAtlas with a success flag.
 */
package com.rallenor.club.app.atlas.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.rallenor.club.app.atlas.bean.resp.Atlas;
import com.rallenor.club.app.atlas.contract.AtlasDetailContract;
import com.rallenor.club.app.base.BasePresenter;
import com.rallenor.club.app.common.model.SyooModel;
import com.rallenor.club.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Description: <图鉴详情 Presenter>
 */
public class AtlasDetailPresenter extends BasePresenter<AtlasDetailContract.View>
        implements AtlasDetailContract.Presenter {

    @Override
    public void getAtlasInfo(final String atlasId) {

        // A null or empty id sends no request; the view only gets an error message, and loadAtlas
        // is not called.
        if (StringUtils.isEmpty(atlasId)) {
            showErrorMsg("必要参数错误");
            return;
        }

        Map<String, Object> map = new HashMap<>(2);
        map.put("atlasId", atlasId);

        SyooModel.proxyPostCall("getAtlasInfo", JSON.toJSONString(map))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        JSONObject obj = checkContentObj(response);

                        // loadAtlas receives the parsed bean with true, or null with false when
                        // the content is empty; the isViewAttached checks skip the view if it went
                        // away before the reply arrived.
                        if (isNotEmpty(obj)) {
                            String temp = obj.getString("atlasModel");
                            Atlas bean = JSON.parseObject(temp, new TypeReference<Atlas>() {
                            }.getType());

                            if (isViewAttached()) {
                                getView().loadAtlas(bean, true);
                                return;
                            }

                        }
                        if (isViewAttached()) {
                            getView().loadAtlas(null, false);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // A transport failure shows a message only and does not call loadAtlas.
                        showErrorMsg("网络连接失败");
                    }
                });
    }
}
