/*
 * Loads one page of wallpapers for a game through WallpaperModel and hands it to the view's load
 * call, with the rest of its presenter behaviour inherited from Game1Presenter. A successful reply
 * passes the parsed list, the requested index, the reply's haveNext flag and true. Both failure
 * paths go through loadError, which sends an empty list at index 0 with false as the success flag.
 */
package com.rallenor.club.app.game.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.rallenor.club.app.game.bean.resp.Wallpaper;
import com.rallenor.club.app.game.contract.WallpaperContract;
import com.rallenor.club.app.game.model.WallpaperModel;
import com.rallenor.club.app.main.presenter.Game1Presenter;

import java.util.Collections;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WallpaperPresenter extends Game1Presenter<WallpaperContract.View> implements WallpaperContract.Presenter {

    private final WallpaperContract.Model model = new WallpaperModel();

    @Override
    public void queryWallPaper(String gameId, int index, int count) {
        model.queryWallPaper(gameId, index, count).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject content = checkContentObj(response);
                if (content == null) {
                    loadError(false);
                    return;
                }
                // getBooleanValue yields false when haveNext is missing, so a reply without the
                // key passes false to the view.
                boolean ending = content.getBooleanValue("haveNext");
                List<Wallpaper> dataList = JSON.parseObject(
                        content.getString("dataList"), new TypeReference<List<Wallpaper>>() {
                        }.getType());
                if (isViewAttached()) {
                    getView().load(dataList, index, ending, true);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showErrorMsg("网络连接失败");
                loadError(true);
            }
        });
    }

    /**
     * The third argument separates the two failures: false when the reply had no usable content,
     * true when the request itself failed.
     */
    private void loadError(boolean isNetworkError) {
        if (isViewAttached()) {
            getView().load(Collections.emptyList(), 0, isNetworkError, false);
        }
    }
}
