/*
 * Pages through browsed-topic records from the database package by start index and count, handing
 * each page to the view with load-more and refresh flags.
 */
package com.rallenor.club.app.community.contract;

import com.rallenor.club.app.base.BaseView;
import com.rallenor.club.common.database.BrowseTopic;

import java.util.List;

public interface TopicRecordContract {

    interface View extends BaseView {
        void loadTopic(List<BrowseTopic> data, int page, boolean canLoadMore, boolean isRefresh);
    }

    interface Presenter {
        void queryBrowseTopic(int index, int count);
    }

}
