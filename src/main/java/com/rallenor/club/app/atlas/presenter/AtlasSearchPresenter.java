/*
 * Searches atlas entries by name for the search view. getSearchAtlas posts a map holding only the
 * search text, parses the atlasData field into a list and passes it to loadAtlas. Each outcome
 * calls loadAtlas once with two flags: success gives (list, false, true), empty content gives
 * (empty, false, false), and a transport failure gives (empty, true, false) followed by an error
 * message.
 */
package com.rallenor.club.app.atlas.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.rallenor.club.app.atlas.bean.resp.Atlas;
import com.rallenor.club.app.atlas.contract.AtlasSearchContract;
import com.rallenor.club.app.base.BasePresenter;
import com.rallenor.club.app.common.model.SyooModel;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Description: <图鉴搜索 Presenter>
 */
public class AtlasSearchPresenter extends BasePresenter<AtlasSearchContract.View>
        implements AtlasSearchContract.Presenter {

    /**
     * 查询图鉴信息
     *
     * @param search 图鉴名称
     */
    @Override
    public void getSearchAtlas(final String search) {
        // No check is made on search before the request goes out.
        Map<String, Object> map = new HashMap<>(4);
        map.put("search", search);

        SyooModel.proxyPostCall("getSearchAtlas", JSON.toJSONString(map))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        JSONObject obj = checkContentObj(response);
                        if (null == obj) {
                            loadAtlasError(false);
                            return;
                        }
                        List<Atlas> list = JSON.parseObject(obj.getString("atlasData"),
                                new TypeReference<List<Atlas>>() {
                                }.getType());
                        // The view may have been detached while the request ran, so the result is
                        // dropped in that case.
                        if (isViewAttached()) {
                            getView().loadAtlas(list, false, true);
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
    private void loadAtlasError(final boolean loadFlag) {
        // loadFlag marks a network failure for the view, while the last argument false marks the
        // load as unsuccessful.
        if (isViewAttached()) {
            getView().loadAtlas(Collections.emptyList(), loadFlag, false);
        }
    }
}
