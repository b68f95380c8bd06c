/*
 * Pairs a presenter that fetches a user's channel list by user id with a view that receives the
 * list and a success flag.
 */
package com.rallenor.club.app.user.contract;

import com.rallenor.club.app.base.BaseView;
import com.rallenor.club.app.user.bean.resp.Channel;

import java.util.List;

/**
 * Describe: 渠道任务
 */
public interface ChannelContract {

    interface Presenter {
        void getUserChancel(String userId);
    }

    interface View extends BaseView {
        void loadChancel(List<Channel> list, boolean success);
    }
}
