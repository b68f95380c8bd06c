package com.rallenor.club.app.main.contract;

import android.content.Context;

import com.rallenor.club.app.base.BaseView;
import com.rallenor.club.app.main.bean.resp.ActivityTips;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * @program: MainContract
 * @description 获取是否可以登录等信息
 */
public interface MainContract {

    /**
     * Token login needs both the token and the identityId.
     */
    interface Model {
        /**
         * 登录
         *
         * @param token      token
         * @param identityId id
         * @return 回调
         */
        Call<ResponseBody> loginByToken(String token, String identityId);
    }

    interface View extends BaseView {

        /**
         * 加载公告活动
         *
         * @param tips        数据
         * @param isSucceeded 是否成功
         */
        void loadActivityTip(ActivityTips tips, boolean isSucceeded);

    }

    /**
     * loginByToken here takes only a Context, while Model.loginByToken needs a token and an
     * identityId, so the presenter has to supply both itself.
     */
    interface Presenter {

        /**
         * 获取活动
         *
         * @param versionCode 版本
         * @param userId      用户id
         */
        void queryActivityTipList(String versionCode, String userId);

        /**
         * 用token 登录
         *
         * @param context 上下文
         */
        void loginByToken(Context context);
    }

}
