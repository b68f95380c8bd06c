/*
 * Builds the paged wallpaper query for a game. gameId is sent under the key gameID together with
 * index and count. The object is sent as a one-element JSON array to SyooModel.proxyPostCall with
 * the action queryWallPaper, and the resulting Call is returned.
 */
package com.rallenor.club.app.game.model;

import com.rallenor.club.app.common.model.SyooModel;
import com.rallenor.club.app.game.contract.WallpaperContract;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class WallpaperModel implements WallpaperContract.Model {

    @Override
    public Call<ResponseBody> queryWallPaper(String gameId, int index, int count) {
        JSONObject paramJson = new JSONObject();
        try {
            // The key is spelled gameID with a capital ID, like AlarmModel and unlike
            // GameDetailModel.
            paramJson.put("gameID", gameId);
            paramJson.put("index", index);
            paramJson.put("count", count);
        } catch (JSONException je) {
            je.printStackTrace();
        }
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(paramJson);
        return SyooModel.proxyPostCall("queryWallPaper", jsonArray.toString());
    }
}
