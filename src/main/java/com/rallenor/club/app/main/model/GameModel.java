package com.rallenor.club.app.main.model;

import com.rallenor.club.app.common.model.SyooModel;
import com.rallenor.club.app.main.contract.GameContract;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Requests of the home game tab. Each call wraps one JSON object in a one-element JSON array.
 */
public class GameModel implements GameContract.Model {

    @Override
    public Call<ResponseBody> queryCommunityList(String gameId) {
        JSONObject paramJson = new JSONObject();
        try {
            paramJson.put("gameId", gameId);
        } catch (JSONException je) {
            je.printStackTrace();
        }
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(paramJson);
        return SyooModel.proxyPostCall("queryCommunityList", jsonArray.toString());
    }

    /**
     * The home tab passes the user id first (for the like flags), not a game id.
     */
    @Override
    public Call<ResponseBody> getHotTopic(String userId, String communityId, int page, int size) {
        JSONObject paramJson = new JSONObject();
        try {
            paramJson.put("userId", userId);
            paramJson.put("communityId", communityId);
            paramJson.put("index", page);
            paramJson.put("count", size);
        } catch (JSONException je) {
            je.printStackTrace();
        }
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(paramJson);
        return SyooModel.proxyPostCall("getHotTopic", jsonArray.toString());
    }

    /**
     * Same msgId as the community news pages, but without infoType, so news of every type comes
     * back.
     */
    @Override
    public Call<ResponseBody> getOfficialNews(String gameId) {
        JSONObject paramJson = new JSONObject();
        try {
            paramJson.put("gameId", gameId);
            paramJson.put("index", 1);
            paramJson.put("count", 10);
        } catch (JSONException je) {
            je.printStackTrace();
        }
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(paramJson);
        return SyooModel.proxyPostCall("getOfficialNews", jsonArray.toString());
    }
}
