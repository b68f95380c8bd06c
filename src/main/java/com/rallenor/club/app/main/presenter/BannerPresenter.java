/*
 * Fetches one game's banners and passes them to the view. Every outcome that has an attached view
 * gets exactly one loadBanner call: the parsed list with true, or an empty list with false. A
 * network failure goes to showErrorMsg instead.
 */
package com.rallenor.club.app.main.presenter;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.rallenor.club.app.base.BasePresenter;
import com.rallenor.club.app.common.model.SyooModel;
import com.rallenor.club.app.game.bean.resp.Banner;
import com.rallenor.club.app.main.contract.BannerContract;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Banners of one game for the floating box dialog.
 */
public class BannerPresenter extends BasePresenter<BannerContract.View> implements BannerContract.Presenter {

    /**
     * On success the list is never null, because the dialog adds it to its own list.
     */
    @Override
    public void getHomeBannerInfo(String gameId) {
        // The body is a single JSON object such as {"gameId":"g1"}, serialized with fastjson.
        Map<String, Object> param = new HashMap<>(2);
        param.put("gameId", gameId);
        SyooModel.proxyPostCall("getHomeBannerInfo", JSON.toJSONString(param)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                JSONObject content = checkContentObj(response);
                if (isNotEmpty(content)) {
                    String bannerInfos = content.getString("bannerInfos");
                    // A null list is not delivered as a success. It falls through to the
                    // empty-list branch below.
                    List<Banner> bannerList = JSON.parseObject(bannerInfos, new TypeReference<List<Banner>>() {
                    }.getType());
                    // A parsed list with a detached view also falls through, and the second
                    // isViewAttached check then skips the call as well.
                    if (bannerList != null && isViewAttached()) {
                        getView().loadBanner(bannerList, true);
                        return;
                    }
                }
                if (isViewAttached()) {
                    // Collections.emptyList() is immutable, so a view that appends to its own list
                    // can use it, but must not change it in place.
                    getView().loadBanner(Collections.emptyList(), false);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // Only the error message is shown here; loadBanner is not called, so the view
                // keeps whatever it showed before.
                showErrorMsg(NO_NETWORK);
            }
        });
    }
}
