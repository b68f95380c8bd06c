/*
 * The presenter pages through a user's collected topics and cancels collection for a list of topic
 * ids; the view receives each page with its index and a more-pages flag, and the cancel result
 * with a success flag.
 */
package com.rallenor.club.app.user.contract;

import com.rallenor.club.app.base.BaseView;
import com.rallenor.club.app.user.bean.resp.TopicManage;

import java.util.List;

/**
 * Describe: 收藏主题
 */
public interface CollectTopicContract {

    interface Presenter {
        void queryCollTopic(String userId, int index, int pageSize);

        void topicCancelColl(List<String> list, String userId);
    }

    interface View extends BaseView {
        void loadColl(List<TopicManage> list, int index, boolean haveNext, boolean success);

        void loadCancelColl(boolean haveNext, boolean success);
    }
}
