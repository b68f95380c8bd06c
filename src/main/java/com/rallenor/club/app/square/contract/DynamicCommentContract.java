/*
 * Combines atlas detail and paged comments, adding paged child (reply) comments. The view receives
 * them with the same index, loadMore and loadSucc paging arguments as top-level comments.
 */
package com.rallenor.club.app.square.contract;

import com.rallenor.club.app.atlas.contract.AtlasDetailContract;
import com.rallenor.club.app.square.bean.req.CommentReq;
import com.rallenor.club.app.square.bean.resp.DyChildComment;

import java.util.List;

public interface DynamicCommentContract {

    interface View extends AtlasDetailContract.View, Dynamic2Contract.View {

        void loadChildComment(List<DyChildComment> commentList, int index, boolean loadMore, boolean loadSucc);

    }

    interface Presenter extends AtlasDetailContract.Presenter{

        void queryDynamicChildComment(CommentReq req);

    }
}
