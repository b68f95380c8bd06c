/*
 * Presenter that loads one page of the users the given user follows, through SyModel.getMsgList
 * with the method name queryAttentionUser. It is generic in its view type, so subclasses with
 * wider view contracts, such as FollowUserPresenter, reuse this query.
 */
package com.rallenor.club.app.community.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.rallenor.club.app.base.BasePresenter;
import com.rallenor.club.app.common.model.SyModel;
import com.rallenor.club.app.community.bean.resp.FollowUser;
import com.rallenor.club.app.community.contract.Follow1Contract;

import java.util.Collections;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我关注的处理类
 */
public class Follow1Presenter<View extends Follow1Contract.View> extends BasePresenter<View> implements Follow1Contract.Presenter {

    @Override
    public void queryAttentionUser(String userId, int index, int count) {
        SyModel.getMsgList("queryAttentionUser", userId, index, count)
                .enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject content = checkContentObj(response);
                if (isNotEmpty(content)) {
                    // haveNext tells the view whether another page exists; fastjson's
                    // getBooleanValue gives false when the key is absent.
                    boolean haveNext = content.getBooleanValue( "haveNext");
                    String follUsers = content.getString("follUsers");
                    List<FollowUser> fans = JSON.parseObject(follUsers, new TypeReference<List<FollowUser>>(){}.getType());
                    // A null parse result is replaced with an empty list, so on success the view
                    // always receives a non-null list.
                    if (fans == null) {
                        fans = Collections.emptyList();
                    }
                    if (isViewAttached()) {
                        // The requested index is passed back to the view together with the page.
                        getView().loadFoll(fans, index, haveNext, true);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showErrorMsg("网络连接失败");
            }
        });
    }

}
