/*
 * The presenter loads one page of a user's topic list by page index; the view gets the topics,
 * that index, a more-pages flag and success.
 */
package com.rallenor.club.app.user.contract;

import com.rallenor.club.app.base.BaseView;
import com.rallenor.club.app.community.bean.resp.TopicList;

import java.util.List;

public interface UserTopicContract {
    interface Presenter {
        void queryTopicList(String userId, int index);
    }

    interface View extends BaseView {
        void loadTopic(List<TopicList> list, int index, boolean haveNext, boolean success);
    }
}
