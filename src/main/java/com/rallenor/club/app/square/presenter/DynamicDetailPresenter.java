/*
 * Loads a single dynamic for the detail page, alongside the inherited comment and like calls.
 * Follow actions go to a FollowOpPresenter and atlas lookups to an AtlasDetailPresenter. Both
 * delegates are attached to the same view right after the base presenter and detached before it.
 * The detail request reuses the list endpoint and shows the first item returned.
 */
package com.rallenor.club.app.square.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.rallenor.club.app.atlas.presenter.AtlasDetailPresenter;
import com.rallenor.club.app.common.model.SyooModel;
import com.rallenor.club.app.square.bean.req.DynamicDetailReq;
import com.rallenor.club.app.square.bean.resp.Dynamic;
import com.rallenor.club.app.square.contract.DynamicDetailContract;
import com.rallenor.club.app.user.presenter.FollowOpPresenter;
import com.rallenor.club.utils.StringUtils;

import java.util.Collections;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DynamicDetailPresenter extends Dynamic2Presenter<DynamicDetailContract.View> implements DynamicDetailContract.Presenter {

    private final FollowOpPresenter followPresenter = new FollowOpPresenter();
    private final AtlasDetailPresenter atlasPresenter = new AtlasDetailPresenter();

    @Override
    public void attachView(DynamicDetailContract.View view) {
        super.attachView(view);
        followPresenter.attachView(view);
        atlasPresenter.attachView(view);
    }

    @Override
    public void detachView() {
        followPresenter.detachView();
        atlasPresenter.detachView();
        super.detachView();
    }

    /**
     * Posts to queryDynamicList and reads dynamicRespVos. A null or empty response, an empty
     * string or an empty parsed list all end without telling the view; only a network failure
     * shows a message.
     */
    @Override
    public void queryDynamicInfo(DynamicDetailReq req) {
        if (req.check()) {
            showErrorMsg("必要参数错误");
            return;
        }
        SyooModel.proxyPostCall("queryDynamicList", JSON.toJSONString(req)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject jsonObj = checkContentObj(response);
                if (jsonObj == null || jsonObj.isEmpty()) {
                    return;
                }
                String dynamicInfo = jsonObj.getString("dynamicRespVos");
                if (StringUtils.isEmpty(dynamicInfo)) {
                    return;
                }
                // When several dynamics come back, only list.get(0) reaches the view.
                List<Dynamic> list = JSON.parseObject(dynamicInfo, new TypeReference<List<Dynamic>>() {}.getType());
                if (list == null || list.isEmpty()) {
                    return;
                }
                if (isViewAttached())getView().loadDynamic(list.get(0));

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showErrorMsg("网络连接失败");
            }
        });
    }

    private void loadCommentError(boolean network) {
        if (isViewAttached()) getView().loadComment(Collections.emptyList(), 0, network, false);
    }

    /**
     * Follow and unfollow pass straight to the follow delegate, which was attached to the same
     * view.
     */
    @Override
    public void topicAttention(String aUserId, String userId) {
        followPresenter.topicAttention(aUserId, userId);
    }

    @Override
    public void userCancelFoll(String aUserId, String userId) {
        followPresenter.userCancelFoll(aUserId, userId);
    }

    /**
     * The atlas delegate handles the lookup entirely.
     */
    @Override
    public void getAtlasInfo(String atlasId) {
        atlasPresenter.getAtlasInfo(atlasId);
    }
}
