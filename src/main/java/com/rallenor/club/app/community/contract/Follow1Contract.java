/*
 * Defines a paged list of followed users: the presenter queries by user id, start index and count,
 * and the view gets each page with load-more flags.
 */
package com.rallenor.club.app.community.contract;

import com.rallenor.club.app.base.BaseView;
import com.rallenor.club.app.community.bean.resp.FollowUser;

import java.util.List;

public interface Follow1Contract {

    interface View extends BaseView {
        void loadFoll(List<FollowUser> data, int page, boolean canLoadMore, boolean isLoadMore);
    }

    interface Presenter {
        void queryAttentionUser(String userId, int index, int count);
    }

}
