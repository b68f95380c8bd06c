/*
 * Builds the paged minister atlas query. The game, a fixed atlas type, the minister type, the
 * optional dynasty and level filters and the page index go into one JSON object. That object is
 * sent as a one-element array through SyooModel.proxyPostCall.
 */
package com.rallenor.club.app.game.model;

import com.rallenor.club.app.common.model.SyooModel;
import com.rallenor.club.app.game.contract.MinisterAtlasContract;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class MinisterAtlasModel implements MinisterAtlasContract.Model {

    @Override
    public Call<ResponseBody> queryAtlasInfos(String gameId, int ministerType, String dynasty, String levelType, int index) {
        JSONObject paramJson = new JSONObject();
        try {
            paramJson.put("gameId", gameId);
            // The atlas type is always 1 for queries from this model; only ministerType varies.
            paramJson.put("atlasType", 1);
            paramJson.put("ministerType", ministerType);
            // A null filter leaves its key out of the JSON, which is how the "all" choice nulled
            // in MinisterAtlasFragment reaches the server.
            if (dynasty != null) {
                paramJson.put("dynastyStr", dynasty);
            }
            if (levelType != null) {
                paramJson.put("levelStr", levelType);
            }
            // index is the 1-based page number that MinisterAtlasFragment counts up on load-more.
            paramJson.put("index", index);
        } catch (JSONException je) {
            je.printStackTrace();
        }
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(paramJson);
        return SyooModel.proxyPostCall("quartyAtlasInfos", jsonArray.toString());
    }
}
