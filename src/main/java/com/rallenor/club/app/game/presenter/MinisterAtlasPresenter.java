/*
 * Pages through a game's minister atlas entries via MinisterAtlasModel, filtered by minister type
 * and by dynasty and level strings. A successful page carries the requested index and haveNext
 * flag to the view. Every other outcome ends in loadAtlasError, which signals the view with a null
 * list.
 */
package com.rallenor.club.app.game.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.rallenor.club.app.atlas.bean.resp.Atlas;
import com.rallenor.club.app.base.BasePresenter;
import com.rallenor.club.app.game.contract.MinisterAtlasContract;
import com.rallenor.club.app.game.model.MinisterAtlasModel;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MinisterAtlasPresenter extends BasePresenter<MinisterAtlasContract.View> implements MinisterAtlasContract.Presenter {

    private final MinisterAtlasContract.Model model = new MinisterAtlasModel();

    @Override
    public void queryAtlasInfos(String gameId, int ministerType, String dynastyStr, String levelStr, int index) {
        model.queryAtlasInfos(gameId, ministerType, dynastyStr, levelStr, index).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject jsonObject = checkContentObj(response);
                if (isNotEmpty(jsonObject)) {
                    boolean hasNext = jsonObject.getBooleanValue("haveNext");
                    String atlasData = jsonObject.getString("atlasData");
                    List<Atlas> atlases = JSON.parseObject(atlasData, new TypeReference<List<Atlas>>() {
                    }.getType());
                    // The return sits inside the attached check, so a detached view falls through
                    // to loadAtlasError. That method's own guard then makes the call a no-op.
                    if (isViewAttached()) {
                        getView().loadAtlas(atlases, index, hasNext, true);
                        return;
                    }
                }
                loadAtlasError(false);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                loadAtlasError(true);
                showErrorMsg("网络连接失败");
            }
        });
    }

    /**
     * Passes a null list, not an empty one, with isError in the haveNext position. For example, a
     * rejected response gives loadAtlas(null, 0, false, false), and a transport failure gives
     * loadAtlas(null, 0, true, false).
     */
    private void loadAtlasError(boolean isError) {
        if (isViewAttached()) {
            getView().loadAtlas(null, 0, isError, false);
        }
    }
}
