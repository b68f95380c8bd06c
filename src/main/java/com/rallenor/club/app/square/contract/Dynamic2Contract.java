/*
 * Adds paged comment loading to the like-and-comment view; the index, loadMore and loadSucc
 * arguments drive paging and the refresh state.
 */
package com.rallenor.club.app.square.contract;

import com.rallenor.club.app.square.bean.req.CommentReq;
import com.rallenor.club.app.square.bean.resp.DyComment;

import java.util.List;

public interface Dynamic2Contract {

    interface View extends Dynamic1Contract.View {

        void loadComment(List<DyComment> commentList, int index, boolean loadMore, boolean loadSucc);

    }

    interface Presenter {

        void queryDynamicComment(CommentReq req);
    }
}
