package com.rallenor.club.app.main.presenter;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.rallenor.club.app.base.BasePresenter;
import com.rallenor.club.app.common.model.SyModel;
import com.rallenor.club.app.main.bean.resp.GameInfo;
import com.rallenor.club.app.main.contract.Game1Contract;

import java.util.Collections;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches every game. Shared by the home, service center, goods, alarm and wallpaper screens,
 * and the base of the presenters that also need the game list.
 */
public class Game1Presenter<V extends Game1Contract.View> extends BasePresenter<V> implements Game1Contract.Presenter {

    /**
     * Success is reported only with a non-empty list, because the callers read the first game.
     */
    @Override
    public void quaryAllGames() {
        SyModel.get("quaryAllGames").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                JSONObject content = checkContentObj(response);
                if (isNotEmpty(content)) {
                    String gameInfos = content.getString("gameInfos");
                    List<GameInfo> gameList = JSON.parseObject(gameInfos, new TypeReference<List<GameInfo>>() {
                    }.getType());
                    if (isNotEmpty(gameList) && isViewAttached()) {
                        getView().loadAllGames(gameList, true);
                        return;
                    }
                }
                loadGamesError();
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                showErrorMsg(NO_NETWORK);
                loadGamesError();
            }
        });
    }

    private void loadGamesError() {
        if (isViewAttached()) {
            getView().loadAllGames(Collections.emptyList(), false);
        }
    }
}
