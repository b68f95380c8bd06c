/*
 * Requests a game's hot topics, official news and community list through GameModel, and hands each
 * parsed list to the attached GameContract.View; the game list itself comes from the inherited
 * quaryAllGames. All three methods take the same path. The enqueued call's response goes through
 * checkContentObj, one named JSON field is parsed by fastjson into a typed list, and the view gets
 * either that list with true or an empty list with false. A network failure here only shows the
 * NO_NETWORK message and calls no load method on the view, unlike the inherited game request,
 * which also reports an empty list.
 */
package com.rallenor.club.app.main.presenter;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.rallenor.club.app.community.bean.resp.Community;
import com.rallenor.club.app.community.bean.resp.TopicList;
import com.rallenor.club.app.game.bean.resp.OfficialNews;
import com.rallenor.club.app.main.contract.GameContract;
import com.rallenor.club.app.main.model.GameModel;

import java.util.Collections;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home game tab: the game list comes from Game1Presenter, the community, news and hot topics of
 * the chosen game from here.
 */
public class GamePresenter extends Game1Presenter<GameContract.View> implements GameContract.Presenter {

    /**
     * One model per presenter, created with it and never replaced; it builds the Retrofit calls
     * for the three requests below.
     */
    private final GameContract.Model model = new GameModel();

    /**
     * The home tab sends the user id as the first argument.
     */
    @Override
    public void getHotTopic(String userId, String communityId, int page, int size) {
        // The callback can arrive after the screen is gone, so each call into the view below first
        // checks isViewAttached.
        model.getHotTopic(userId, communityId, page, size).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                JSONObject content = checkContentObj(response);
                if (isNotEmpty(content)) {
                    String topicListStr = content.getString("topicList");
                    // A null list falls through to the failure call below. An empty list still
                    // counts as success, because only null is checked here, unlike
                    // queryCommunityList.
                    List<TopicList> topicList = JSON.parseObject(topicListStr, new TypeReference<List<TopicList>>() {
                    }.getType());
                    if (topicList != null && isViewAttached()) {
                        getView().loadHotTopic(topicList, true);
                        return;
                    }
                }
                // Reached when the content is empty, the list is null, or the view was detached;
                // the attach check is repeated because a detached view may be why the branch above
                // was skipped.
                if (isViewAttached()) {
                    getView().loadHotTopic(Collections.emptyList(), false);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // Only the message is shown on a network failure; loadHotTopic is not called.
                showErrorMsg(NO_NETWORK);
            }
        });
    }

    @Override
    public void getOfficialNews(String gameId) {
        model.getOfficialNews(gameId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                JSONObject content = checkContentObj(response);
                if (isNotEmpty(content)) {
                    String officialList = content.getString("officialList");
                    // Same parse and null check as getHotTopic, applied to the officialList field.
                    List<OfficialNews> newsList = JSON.parseObject(officialList, new TypeReference<List<OfficialNews>>() {
                    }.getType());
                    if (newsList != null && isViewAttached()) {
                        getView().loadOfficialNews(newsList, true);
                        return;
                    }
                }
                if (isViewAttached()) {
                    getView().loadOfficialNews(Collections.emptyList(), false);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                showErrorMsg(NO_NETWORK);
            }
        });
    }

    /**
     * Success needs a non-empty list: the view takes the first community.
     */
    @Override
    public void queryCommunityList(String gameId) {
        model.queryCommunityList(gameId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                JSONObject content = checkContentObj(response);
                if (isNotEmpty(content)) {
                    String communityList = content.getString("communityList");
                    List<Community> list = JSON.parseObject(communityList, new TypeReference<List<Community>>() {
                    }.getType());
                    // The list must be non-empty, so a game with no communities is reported to the
                    // view as a failure with an empty list.
                    if (isNotEmpty(list) && isViewAttached()) {
                        getView().loadCommunity(list, true);
                        return;
                    }
                }
                if (isViewAttached()) {
                    getView().loadCommunity(Collections.emptyList(), false);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                showErrorMsg(NO_NETWORK);
            }
        });
    }
}
