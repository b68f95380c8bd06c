/*
 * The presenter requests one page of a user's collected news; the view gets the items, the echoed
 * second argument, a more-pages flag and a success flag.
 */
package com.rallenor.club.app.user.contract;

import com.rallenor.club.app.base.BaseView;
import com.rallenor.club.app.game.bean.resp.OfficialNews;

import java.util.List;

/**
 * Describe: 收藏资讯
 */
public interface CollectNewsContract {

    interface Presenter {
        void getCollectionList(String userId, int topicType, int pageSize);
    }

    interface View extends BaseView {
        void loadColl(List<OfficialNews> list, int topicType, boolean haveNext, boolean success);
    }
}
