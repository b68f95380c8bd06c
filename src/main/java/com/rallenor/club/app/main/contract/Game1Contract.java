package com.rallenor.club.app.main.contract;

import com.rallenor.club.app.base.BaseView;
import com.rallenor.club.app.main.bean.resp.GameInfo;

import java.util.List;

/**
 * @program: Game1Contract
 * @description 游戏页面获取到的游戏数据
 */
public interface Game1Contract {

    /**
     * This is also the base of GameContract.View, so every game detail view must implement
     * loadAllGames too.
     */
    interface View extends BaseView {

        /**
         * 加载游戏数据
         *
         * @param list        数据
         * @param isSucceeded 是否成功
         */
        void loadAllGames(List<GameInfo> list, boolean isSucceeded);
    }

    /**
     * The result comes back through View.loadAllGames.
     */
    interface Presenter {

        /**
         * 获取游戏数据
         */
        void quaryAllGames();
    }
}
