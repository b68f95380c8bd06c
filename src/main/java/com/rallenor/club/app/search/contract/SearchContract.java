package com.rallenor.club.app.search.contract;

import com.rallenor.club.app.atlas.bean.resp.Atlas;
import com.rallenor.club.app.base.BaseView;
import com.rallenor.club.app.community.bean.resp.TopicList;
import com.rallenor.club.app.search.bean.req.SearchReq;
import com.rallenor.club.app.search.bean.resp.SearchNews;

import java.util.List;

public interface SearchContract {

    interface View extends BaseView {

        /**
         * index is the page these results belong to, starting at 1. Implementations show a network
         * error only when success is false and haveNext is true.
         */
        void loadNews(List<SearchNews> newsList, int index, boolean haveNext, boolean success);

        void loadTopic(List<TopicList> topicList, int index, boolean haveNext, boolean success);

        /**
         * Atlas results come in one list, so no page index is passed.
         */
        void loadAtlas(List<Atlas> atlasList, boolean haveNext, boolean success);
    }

    interface Presenter  {

        void getSearchNews(SearchReq data);

        void getSearchTopic(SearchReq data);

        void getSearchAtlas(String search);


    }

}
