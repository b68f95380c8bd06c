package com.rallenor.club.app.main.contract;

import com.rallenor.club.app.base.BaseView;
import com.rallenor.club.app.main.bean.resp.SyUser;

/**
 * @program: UserContract
 * @description 用户
 */
public interface UserContract {
    /**
     * A single loadUserInfo call carries the outcome, and isSucceeded tells whether userInfo holds
     * data.
     */
    interface View extends BaseView {
        /**
         * 加载用户信息
         *
         * @param userInfo    数据
         * @param isSucceeded 是否成功
         */
        void loadUserInfo(SyUser userInfo, boolean isSucceeded);
    }

    /**
     * Looks up a user by identityId, the same field that SyUser carries.
     */
    interface Presenter {

        /**
         * 获取用户信息
         *
         * @param identityId id
         */
        void getUserFanInfos(String identityId);
    }
}
