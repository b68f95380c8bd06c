/*
 * Presenter for the official news list that requests a page through OfficialModel and passes the
 * result to the view. Success and failure both end in loadOfficialNews: a parsed non-empty list
 * with true on success, or a null list with false through loadOfficialError otherwise.
 */
package com.rallenor.club.app.community.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.rallenor.club.app.base.BasePresenter;
import com.rallenor.club.app.community.contract.OfficialContract;
import com.rallenor.club.app.community.model.OfficialModel;
import com.rallenor.club.app.game.bean.resp.OfficialNews;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 官方动态Presenter
 */
public class OfficialPresenter extends BasePresenter<OfficialContract.View> implements OfficialContract.Presenter {

    /**
     * One model instance per presenter builds each request.
     */
    private final OfficialContract.Model model = new OfficialModel();

    @Override
    public void queryOfficialList(String gameId, int index, int count, int infoType, String userId) {
        model.queryOfficialList(gameId, index, count, infoType, userId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject content = checkContentObj(response);
                if (isNotEmpty(content)) {
                    boolean haveNext = content.getBooleanValue("haveNext");
                    String officialNews = content.getString("officialList");
                    List<OfficialNews> newsList = JSON.parseObject(officialNews, new TypeReference<List<OfficialNews>>(){}.getType());
                    // An empty list counts as failure, so a page with no items reaches
                    // loadOfficialError(false) instead of loadOfficialNews.
                    if (isViewAttached() && isNotEmpty(newsList)) {
                        getView().loadOfficialNews(newsList, index, haveNext, true);
                        return;
                    }
                }

                loadOfficialError(false);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                loadOfficialError(true);
                showErrorMsg("网络连接失败");
            }
        });
    }

    /**
     * Reuses the haveNext argument of loadOfficialNews to carry whether the error came from the
     * network (true) or from an empty response (false), together with a null list, index 0 and
     * success false.
     */
    private void loadOfficialError(boolean isNetworkError) {
        if (isViewAttached()) {
            getView().loadOfficialNews(null, 0, isNetworkError, false);
        }
    }

}
