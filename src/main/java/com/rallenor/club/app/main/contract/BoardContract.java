package com.rallenor.club.app.main.contract;

import com.rallenor.club.app.base.BaseView;
import com.rallenor.club.app.main.bean.resp.CommunityInfo;

import java.util.List;

/**
 * @program: BoardContract
 * @description 版块
 */
public interface BoardContract {

    /**
     * BoardDialog implements this view, and on failure it keeps the rows it already shows.
     */
    interface View extends BaseView {
        /**
         * 加载社区数据
         *
         * @param list        数据
         * @param isSucceeded 是否成功
         */
        void loadCommunity(List<CommunityInfo> list, boolean isSucceeded);
    }

    /**
     * Takes no filter. The result comes back through View.loadCommunity.
     */
    interface Presenter {
        /**
         * 获取社区数据
         */
        void queryCommunityInfoList();
    }
}
