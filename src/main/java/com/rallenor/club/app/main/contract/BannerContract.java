package com.rallenor.club.app.main.contract;

import com.rallenor.club.app.base.BaseView;
import com.rallenor.club.app.game.bean.resp.Banner;

import java.util.List;

/**
 * @program: BannerContract
 * @description 首页的一系列操作
 */
public interface BannerContract {

    /**
     * BannerDialog implements this view, and it ignores the list whenever isSucceeded is false.
     */
    interface View extends BaseView {
        /**
         * 加载Banner
         *
         * @param list        数据
         * @param isSucceeded 是否成功
         */
        void loadBanner(List<Banner> list, boolean isSucceeded);

    }

    /**
     * The result comes back through View.loadBanner.
     */
    interface Presenter {
        /**
         * 获取Banner
         *
         * @param gameId 游戏id
         */
        void getHomeBannerInfo(String gameId);
    }
}
