/*
 * Pairs a presenter that queries topics with a request object and a view that receives each page
 * with its page number and load-more and refresh flags.
 */
package com.rallenor.club.app.community.contract;

import com.rallenor.club.app.base.BaseView;
import com.rallenor.club.app.community.bean.req.TopicReq;
import com.rallenor.club.app.community.bean.resp.TopicList;

import java.util.List;

public interface TopicListContract {

    interface View extends BaseView {
        void loadTopic(List<TopicList> data, int page, boolean canLoadMore, boolean isRefresh);
    }

    interface Presenter {
        void queryTopicList(TopicReq req);
    }

}
