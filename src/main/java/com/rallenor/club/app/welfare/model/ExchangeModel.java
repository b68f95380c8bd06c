/*
 * Builds the points-exchange requests. The points history and the gift list are sent here as
 * one-element JSON arrays through SyooModel.proxyPostCall. Claiming a gift is handed to the game
 * detail model, so both pages send the same request.
 */
package com.rallenor.club.app.welfare.model;

import com.rallenor.club.app.common.model.SyooModel;
import com.rallenor.club.app.game.model.GameDetailModel;
import com.rallenor.club.app.welfare.contract.ExchangeContract;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * The parameters follow ExchangePresenter's calls: (gameId, userId, giftType) and
 * (gameId, giftId, userId), as in game GameDetailModel.
 */
public class ExchangeModel implements ExchangeContract.Model {

    /** Sends receiveGift, the same request as on a game's detail page. */
    private final GameDetailModel game = new GameDetailModel();

    /**
     * 积分值历史，回复 valueInfos
     */
    @Override
    public Call<ResponseBody> getGradeHistory(String userId) {
        // The body is a one-element array, e.g. [{"userId":"42"}]; a JSONException is only
        // printed.
        JSONObject params = new JSONObject();
        try {
            params.put("userId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONArray array = new JSONArray();
        array.put(params);
        return SyooModel.proxyPostCall("getGradeHistory", array.toString());
    }

    @Override
    public Call<ResponseBody> getGiftInfo(String gameId, String userId, int giftType) {
        // giftType is put as a number and the ids as strings, in one object that is then wrapped
        // in an array.
        JSONObject params = new JSONObject();
        try {
            params.put("gameId", gameId);
            params.put("userId", userId);
            params.put("giftType", giftType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONArray array = new JSONArray();
        array.put(params);
        return SyooModel.proxyPostCall("getGiftInfo", array.toString());
    }

    @Override
    public Call<ResponseBody> receiveGift(String gameId, String giftId, String userId) {
        // Returns GameDetailModel's call unchanged, so callers enqueue or execute it like the
        // other calls.
        return game.receiveGift(gameId, giftId, userId);
    }
}
