/*
 * Loads a user's growth records for a date range and shows them. Unlike the other welfare
 * presenters, it extends BasePresenter directly, so it has no grade call. The request goes through
 * GrowthModel, is unwrapped by checkContentObj, and its growthArray field is parsed into
 * GrowthRecord beans. Those beans are handed to GrowthContract.View only when the view is attached
 * and the list is non-empty.
 */
package com.rallenor.club.app.welfare.presenter;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.rallenor.club.app.base.BasePresenter;
import com.rallenor.club.app.welfare.bean.resp.GrowthRecord;
import com.rallenor.club.app.welfare.contract.GrowthContract;
import com.rallenor.club.app.welfare.model.GrowthModel;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GrowthPresenter extends BasePresenter<GrowthContract.View> implements GrowthContract.Presenter {
    private final GrowthContract.Model model = new GrowthModel();

    @Override
    public void getGrowthRecord(String userId, long startDate, long endDate) {
        model.getGrowthRecord(userId, startDate, endDate).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                JSONObject obj = checkContentObj(response);
                if (isNotEmpty(obj)) {
                    // growthArray arrives as a nested JSON string. The TypeReference makes
                    // fastjson create GrowthRecord elements instead of generic JSON objects.
                    List<GrowthRecord> growthArray = JSON.parseObject(obj.getString("growthArray"),
                            new TypeReference<List<GrowthRecord>>() {
                            }.getType());
                    // Both conditions must hold. A null or empty list leaves the current records
                    // on screen.
                    if (isViewAttached() && isNotEmpty(growthArray)) {
                        getView().loadGrowthRecord(growthArray);
                    }
                }
            }

            // A failed request shows a fixed message and leaves the view unchanged.
            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                showErrorMsg("网络连接失败");
            }
        });
    }
}
