/*
 * Pages through locally stored browse-history topics with DbManager, running synchronously on the
 * calling thread, and passes each page straight to the view.
 */
package com.rallenor.club.app.community.presenter;

import com.rallenor.club.app.base.BasePresenter;
import com.rallenor.club.app.community.contract.TopicRecordContract;
import com.rallenor.club.common.database.BrowseTopic;
import com.rallenor.club.common.database.DbManager;

import java.util.Collections;
import java.util.List;

public class TopicRecordPresenter extends BasePresenter<TopicRecordContract.View>
        implements TopicRecordContract.Presenter {
    @Override
    public void queryBrowseTopic(int index, int count) {
        if (index < 1) {
            index = 1;
        }
        // Pages are 1-based, and asking for count + 1 rows detects a next page without a separate
        // count query; with index 3 and count 10 the offset is 20 and 11 rows are fetched.
        int offset = (index - 1) * count;
        List<BrowseTopic> list = DbManager.getInstance().queryBrowseTopic(offset, count + 1);
        // A null or empty result reports loadSucc false but keeps the requested index.
        if (list == null || list.isEmpty()) {
            getView().loadTopic(Collections.emptyList(), index, false, false);
            return;
        }
        // If the extra row came back, another page exists and that row is dropped so the view gets
        // exactly count rows; 7 rows with count 10 means this is the last page.
        boolean haveNext = list.size() - 1 == count;
        if (haveNext) {
            list.remove(count);
        }
        getView().loadTopic(list, index, haveNext, true);
    }
}
