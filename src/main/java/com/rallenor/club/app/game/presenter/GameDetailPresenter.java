/*
 * Serves the game detail screen: it fetches a game's info with its subscription state, subscribes
 * to the game, lists its gifts and claims one gift. Each request goes through GameDetailModel and
 * answers asynchronously. Each response is unwrapped by checkContentObj. Only when isNotEmpty
 * accepts it is the relevant field parsed with fastjson and passed to the attached view. A
 * rejected response leads to no view call, while a transport failure only shows a network-failure
 * message. The view therefore never hears of either case through its own methods.
 */
package com.rallenor.club.app.game.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.rallenor.club.app.base.BasePresenter;
import com.rallenor.club.app.game.bean.resp.Gift;
import com.rallenor.club.app.game.contract.GameDetailContract;
import com.rallenor.club.app.game.model.GameDetailModel;
import com.rallenor.club.app.main.bean.resp.GameInfo;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GameDetailPresenter extends BasePresenter<GameDetailContract.View> implements GameDetailContract.Presenter {

    private final GameDetailContract.Model model = new GameDetailModel();

    @Override
    public void getGameInfo(String gameId, String userId) {
        model.getGameInfo(gameId, userId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject jsonObject = checkContentObj(response);
                if (isNotEmpty(jsonObject)) {
                    String gameInfo = jsonObject.getString("gameInfo");
                    // fastjson's getBooleanValue yields false when hadSubscribe is absent, so a
                    // missing flag reaches the view as not subscribed.
                    boolean hadSubscribe = jsonObject.getBooleanValue("hadSubscribe");
                    GameInfo game = JSON.parseObject(gameInfo, new TypeReference<GameInfo>() {
                    }.getType());
                    if (isViewAttached()) {
                        getView().loadGameInfo(game, hadSubscribe);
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
    public void subscribeGame(String gameId, String userId) {
        model.subscribeGame(gameId, userId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject jsonObject = checkContentObj(response);
                if (isNotEmpty(jsonObject)) {
                    // Subscribing answers with a gameInfo field, as getGameInfo does. The view
                    // receives the parsed GameInfo rather than a success flag.
                    String gameInfo = jsonObject.getString("gameInfo");
                    GameInfo game = JSON.parseObject(gameInfo, new TypeReference<GameInfo>() {
                    }.getType());
                    if (isViewAttached()) {
                        getView().subscribeSucc(game);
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
    public void getGiftInfo(String gameId, String userId) {
        model.getGiftInfo(gameId, userId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject jsonObject = checkContentObj(response);
                if (isNotEmpty(jsonObject)) {
                    String giftInfos = jsonObject.getString("giftInfos");
                    // giftInfos holds a JSON array, and the TypeReference keeps the Gift element
                    // type through erasure so each element is a Gift.
                    List<Gift> giftList = JSON.parseObject(giftInfos, new TypeReference<List<Gift>>() {
                    }.getType());
                    if (isViewAttached()) {
                        getView().loadGiftInfo(giftList);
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
    public void receiveGift(String gameId, String giftId, String userId) {
        model.receiveGift(gameId, giftId, userId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject jsonObject = checkContentObj(response);
                if (isNotEmpty(jsonObject)) {
                    // resultCode reads as 0 when absent. exchangeCode is passed exactly as read
                    // and may be null. How each code is interpreted is left to the view.
                    int resultCode = jsonObject.getIntValue("resultCode");
                    if (isViewAttached()) {
                        getView().receiveGift(resultCode, jsonObject.getString("exchangeCode"));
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
