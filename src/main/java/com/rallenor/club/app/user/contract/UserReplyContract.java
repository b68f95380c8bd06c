/*
 * The presenter loads one page of a user's topic comments by page index; the view gets the
 * comments, that index, a more-pages flag and success.
 */
package com.rallenor.club.app.user.contract;

import com.rallenor.club.app.base.BaseView;
import com.rallenor.club.app.community.bean.resp.TopicComment;

import java.util.List;

public interface UserReplyContract {
    interface Presenter {
        void queryTopicComment(String userId, int index);
    }

    interface View extends BaseView {
        void loadComment(List<TopicComment> list, int index, boolean haveNext, boolean success);
    }
}
