/*
 * Builds the game detail requests: game info, subscribing to the game, gift info and claiming a
 * gift. Each method puts its ids into one JSON object under camelCase keys, gameId and userId. It
 * wraps that object in a one-element JSON array and passes the array text with an action name to
 * SyooModel.proxyPostCall, returning the resulting Call. Every method follows the same steps; they
 * differ only in the action name and, for receiveGift, the extra giftId.
 */
package com.rallenor.club.app.game.model;

import com.rallenor.club.app.common.model.SyooModel;
import com.rallenor.club.app.game.contract.GameDetailContract;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class GameDetailModel implements GameDetailContract.Model {

    @Override
    public Call<ResponseBody> getGameInfo(String gameId, String userId) {
        JSONObject paramJson = new JSONObject();
        try {
            paramJson.put("gameId", gameId);
            paramJson.put("userId", userId);
        } catch (JSONException je) {
            je.printStackTrace();
        }
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(paramJson);
        // The action name picks the server operation; the body is always the array text.
        return SyooModel.proxyPostCall("getGameInfo", jsonArray.toString());
    }

    @Override
    public Call<ResponseBody> subscribeGame(String gameId, String userId) {
        JSONObject paramJson = new JSONObject();
        try {
            paramJson.put("gameId", gameId);
            paramJson.put("userId", userId);
        } catch (JSONException je) {
            je.printStackTrace();
        }
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(paramJson);
        // Same body as getGameInfo; only the action name differs.
        return SyooModel.proxyPostCall("subscribeGame", jsonArray.toString());
    }

    @Override
    public Call<ResponseBody> getGiftInfo(String gameId, String userId) {
        JSONObject paramJson = new JSONObject();
        try {
            paramJson.put("gameId", gameId);
            paramJson.put("userId", userId);
        } catch (JSONException je) {
            je.printStackTrace();
        }
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(paramJson);
        return SyooModel.proxyPostCall("getGiftInfo", jsonArray.toString());
    }

    @Override
    public Call<ResponseBody> receiveGift(String gameId, String giftId, String userId) {
        JSONObject paramJson = new JSONObject();
        try {
            paramJson.put("gameId", gameId);
            // giftId names which of the game's gifts is claimed, next to the same gameId and
            // userId keys.
            paramJson.put("giftId", giftId);
            paramJson.put("userId", userId);
        } catch (JSONException je) {
            je.printStackTrace();
        }
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(paramJson);
        return SyooModel.proxyPostCall("receiveGift", jsonArray.toString());
    }

}
