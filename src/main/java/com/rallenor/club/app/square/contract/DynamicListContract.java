/*
 * Pairs paged post-list queries with follow, like and comment callbacks, so a single list view can
 * update rows in place.
 */
package com.rallenor.club.app.square.contract;

import com.rallenor.club.app.square.bean.req.DynamicReq;
import com.rallenor.club.app.square.bean.resp.Dynamic;
import com.rallenor.club.app.user.contract.FollowOpContract;

import java.util.List;

/**
 * @see 动态、评论、回复、关注、取消关注 分页查询封装
 */
public interface DynamicListContract {

    interface Presenter extends FollowOpContract.Presenter {

        void queryDynamicList(DynamicReq req);

    }

    interface View extends FollowOpContract.View, Dynamic1Contract.View {

        void loadDynamic(List<Dynamic> dynamicList, int index, boolean loadMore, boolean loadSucc);

    }
}
