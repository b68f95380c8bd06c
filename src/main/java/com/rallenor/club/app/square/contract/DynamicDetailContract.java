/*
 * Builds the post detail screen's MVP pair from the follow, atlas-detail and comment contracts. It
 * adds one request, queryDynamicInfo, and one callback, loadDynamic, that delivers the single
 * loaded post.
 */
package com.rallenor.club.app.square.contract;

import com.rallenor.club.app.atlas.contract.AtlasDetailContract;
import com.rallenor.club.app.square.bean.req.DynamicDetailReq;
import com.rallenor.club.app.square.bean.resp.Dynamic;
import com.rallenor.club.app.user.contract.FollowOpContract;

/**
 * @see 动态、评论、回复、关注、取消关注 分页查询封装
 */
public interface DynamicDetailContract {

    interface Presenter extends FollowOpContract.Presenter, AtlasDetailContract.Presenter {

        void queryDynamicInfo(DynamicDetailReq req);

    }

    interface View extends FollowOpContract.View, AtlasDetailContract.View, Dynamic2Contract.View{

        void loadDynamic(Dynamic dynamic);

    }
}
