package com.rallenor.club.app.main.contract;

import com.rallenor.club.app.community.bean.resp.Community;
import com.rallenor.club.app.community.bean.resp.TopicList;
import com.rallenor.club.app.game.bean.resp.OfficialNews;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * @program: GameContract
 * @description 游戏
 */
public interface GameContract {
    /**
     * Each method returns a Retrofit Call over the raw response body, so decoding into Community,
     * TopicList or OfficialNews is left to the caller.
     */
    interface Model {
        /**
         * 请求社区列表
         *
         * @param gameId 游戏id
         * @return 回调Call
         */
        Call<ResponseBody> queryCommunityList(String gameId);

        /**
         * 获取游戏详情里面的热门话题
         *
         * @param gameId      游戏id
         * @param communityId 社区id
         * @param page        页码
         * @param size        一页多少个
         * @return 回调
         */
        Call<ResponseBody> getHotTopic(String gameId, String communityId, int page, int size);

        /**
         * 获取官方消息 游戏详情
         *
         * @param gameId 游戏id
         * @return 回调
         */
        Call<ResponseBody> getOfficialNews(String gameId);
    }

    /**
     * Extends Game1Contract.View rather than BaseView, so an implementor also needs loadAllGames.
     * Each load method gets a success flag next to its list.
     */
    interface View extends Game1Contract.View {
        /**
         * 加载社区
         *
         * @param list        数据
         * @param isSucceeded 是否成功
         */
        void loadCommunity(List<Community> list, boolean isSucceeded);

        /**
         * 加载热门话题
         *
         * @param list        数据
         * @param isSucceeded 是否成功
         */
        void loadHotTopic(List<TopicList> list, boolean isSucceeded);

        /**
         * 加载官方消息
         *
         * @param list        数据
         * @param isSucceeded 是否成功
         */
        void loadOfficialNews(List<OfficialNews> list, boolean isSucceeded);

    }

    /**
     * Each method pairs with a View method: getHotTopic with loadHotTopic, getOfficialNews with
     * loadOfficialNews, and queryCommunityList with loadCommunity.
     */
    interface Presenter {
        /**
         * 获取话题
         *
         * @param gameId      游戏id
         * @param communityId 社区id
         * @param page        页码
         * @param size        一页多少个
         */
        void getHotTopic(String gameId, String communityId, int page, int size);

        /**
         * 获取官方消息
         *
         * @param gameId 游戏id
         */
        void getOfficialNews(String gameId);

        /**
         * 获取社区列表
         *
         * @param gameId 游戏id
         */
        void queryCommunityList(String gameId);
    }
}
