/*
 * Pages through the replies under one topic comment. It reuses every topic action from
 * Topic1Presenter and delegates follow, unfollow and atlas lookups to two more helper presenters.
 * Both helpers are attached after the base class and detached before it, so all presenters share
 * one view lifecycle. getTopicCommentDetail fetches one page through TopicCommentModel and hands
 * the view both the replies and the parent comment list.
 */
package com.rallenor.club.app.community.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.rallenor.club.app.atlas.presenter.AtlasDetailPresenter;
import com.rallenor.club.app.community.bean.resp.TopicComment;
import com.rallenor.club.app.community.contract.TopicCommentContract;
import com.rallenor.club.app.community.model.TopicCommentModel;
import com.rallenor.club.app.user.presenter.FollowOpPresenter;

import java.util.Collections;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TopicCommentPresenter extends Topic1Presenter<TopicCommentContract.View> implements TopicCommentContract.Presenter {

    private final TopicCommentContract.Model model = new TopicCommentModel();

    private final FollowOpPresenter followPresenter = new FollowOpPresenter();
    private final AtlasDetailPresenter atlasPresenter = new AtlasDetailPresenter();

    @Override
    public void attachView(TopicCommentContract.View mvpView) {
        super.attachView(mvpView);
        followPresenter.attachView(mvpView);
        atlasPresenter.attachView(mvpView);
    }

    @Override
    public void detachView() {
        followPresenter.detachView();
        atlasPresenter.detachView();
        super.detachView();
    }

    @Override
    public void getTopicCommentDetail(String commentId, int index, int count) {
        // Unlike the inherited actions, this one has no input check; commentId, index and count go
        // to the model as given.
        Call<ResponseBody> call = model.getTopicCommentDetail(commentId, index, count);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject dataJson = checkContentObj(response);
                if (isNotEmpty(dataJson)) {
                    boolean haveNext = dataJson.getBooleanValue("haveNext");
                    List<TopicComment> comment = JSON.parseObject(dataJson.getString("topicComments"), new TypeReference<List<TopicComment>>() {
                    }.getType());
                    List<TopicComment> parent = JSON.parseObject(dataJson.getString("parentComment"), new TypeReference<List<TopicComment>>() {
                    }.getType());
                    // A page counts as loaded only when the parent list is non-empty; the replies
                    // list may be empty or null. If the view has detached, control falls to the
                    // failure branch, whose own attachment check then skips the call.
                    if (isNotEmpty(parent) && isViewAttached()) {
                        getView().loadComment(comment, parent, index, haveNext, true);
                        return;
                    }
                }
                if (isViewAttached()) {
                    // Failure sends empty lists rather than null, with haveNext false, and echoes
                    // index as the success path does.
                    getView().loadComment(Collections.emptyList(), Collections.emptyList(), index, false, false);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showErrorMsg("网络连接失败");
            }
        });
    }

    @Override
    public void topicAttention(String aUserId, String userId) {
        // The follow and unfollow calls go straight to the follow helper, which was attached to
        // this view in attachView.
        followPresenter.topicAttention(aUserId, userId);
    }

    @Override
    public void userCancelFoll(String aUserId, String userId) {
        followPresenter.userCancelFoll(aUserId, userId);
    }

    @Override
    public void getAtlasInfo(String atlasId) {
        atlasPresenter.getAtlasInfo(atlasId);
    }
}
