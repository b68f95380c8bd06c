/*
 * Backs the gift-exchange screen. It loads a game's gifts of a given type, claims one gift to get
 * an exchange code, and loads the user's grade history. Each call goes through ExchangeModel, is
 * unwrapped by checkContentObj, and its named field is parsed with fastjson into the matching
 * bean. That bean is delivered to ExchangeContract.View only while the view is attached. Because
 * this class extends GradePresenter, it also inherits the grade-value request, which uses its own
 * model.
 */
package com.rallenor.club.app.welfare.presenter;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.rallenor.club.app.game.bean.resp.Gift;
import com.rallenor.club.app.welfare.bean.resp.ValueInfo;
import com.rallenor.club.app.welfare.contract.ExchangeContract;
import com.rallenor.club.app.welfare.model.ExchangeModel;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExchangePresenter extends GradePresenter<ExchangeContract.View> implements ExchangeContract.Presenter {
    /**
     * Serves the three exchange calls. gatherGradeValue still goes through the private model in
     * GradePresenter.
     */
    private final ExchangeContract.Model model = new ExchangeModel();

    @Override
    public void getGiftInfo(String gameId, String userId, int giftType) {
        model.getGiftInfo(gameId, userId, giftType).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                JSONObject obj = checkContentObj(response);
                if (isNotEmpty(obj)) {
                    // The giftInfos field holds a JSON string that is parsed separately into Gift
                    // beans. The TypeReference keeps the List element type, so fastjson builds
                    // Gift objects rather than plain maps.
                    List<Gift> giftInfos = JSON.parseObject(obj.getString("giftInfos"),
                            new TypeReference<List<Gift>>() {
                            }.getType());
                    // A missing or empty gift list skips the view, so an empty result does not
                    // clear gifts already shown.
                    if (isViewAttached() && isNotEmpty(giftInfos)) {
                        getView().loadGiftInfo(giftInfos);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                showErrorMsg("网络连接失败");
            }
        });
    }

    @Override
    public void receiveGift(String gameId, String giftId, String userId) {
        model.receiveGift(gameId, giftId, userId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                // The call succeeds as soon as checkContentObj yields a non-empty object. No error
                // code is checked before the exchange code is forwarded.
                JSONObject obj = checkContentObj(response);
                if (isNotEmpty(obj)) {
                    obj.getIntValue("resultCode");
                    if (isViewAttached()) {
                        // If exchangeCode is missing, fastjson's getString returns null, and that
                        // null reaches the view.
                        getView().receiveGift(obj.getString("exchangeCode"));
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                showErrorMsg("网络连接失败");
            }
        });
    }

    @Override
    public void getGradeHistory(String userId) {
        model.getGradeHistory(userId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                JSONObject obj = checkContentObj(response);
                if (isNotEmpty(obj)) {
                    ValueInfo valueInfos = JSON.parseObject(obj.getString("valueInfos"),
                            new TypeReference<ValueInfo>() {
                            }.getType());
                    // Unlike the list responses, this one has no emptiness check, so the view is
                    // called even when valueInfos parses to nothing.
                    if (isViewAttached()) {
                        getView().loadGradeHistory(valueInfos);
                    }
                }
            }

            // On a network failure, the user sees a fixed message and the view is not told.
            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                showErrorMsg("网络连接失败");
            }
        });
    }
}
