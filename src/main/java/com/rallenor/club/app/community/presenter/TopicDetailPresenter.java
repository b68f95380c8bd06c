/*
 * Drives the topic detail screen. It fetches the yelp comment list and pages of topic comments,
 * sends new comments, and adds or removes the topic from a user's collection, on top of the reply,
 * edit, interaction and report actions inherited from Topic1Presenter. Follow, unfollow and atlas
 * lookups are passed to two helper presenters that share this presenter's view. Requests go either
 * through TopicDetailModel or through SyooModel.proxyPostCall with a JSON body. Each response
 * reaches the view through one load method carrying a success flag. The helpers are attached after
 * the base presenter and detached before it.
 */
package com.rallenor.club.app.community.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.rallenor.club.app.atlas.presenter.AtlasDetailPresenter;
import com.rallenor.club.app.common.model.SyooModel;
import com.rallenor.club.app.community.bean.req.SendCommentReq;
import com.rallenor.club.app.community.bean.req.TopicCommentReq;
import com.rallenor.club.app.community.bean.resp.TopicComment;
import com.rallenor.club.app.community.contract.TopicDetailContract;
import com.rallenor.club.app.community.model.TopicDetailModel;
import com.rallenor.club.app.user.presenter.FollowOpPresenter;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TopicDetailPresenter extends Topic1Presenter<TopicDetailContract.View> implements TopicDetailContract.Presenter {

    private final TopicDetailContract.Model model = new TopicDetailModel();

    private final FollowOpPresenter followPresenter = new FollowOpPresenter();
    private final AtlasDetailPresenter atlasPresenter = new AtlasDetailPresenter();

    @Override
    public void attachView(TopicDetailContract.View mvpView) {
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
    public void queryTopicYelp(String topicId, String onlyUserId) {
        // There is no input check; both ids go to the model as given.
        Call<ResponseBody> call = model.queryTopicYelp(topicId, onlyUserId);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject dataJson = checkContentObj(response);
                if (isNotEmpty(dataJson)) {
                    List<TopicComment> topicYelp = JSON.parseObject(dataJson.getString("yepComments"), new TypeReference<List<TopicComment>>() {
                    }.getType());
                    // An empty list still counts as success; only a null parse result leads to
                    // loadYelp(null, false).
                    if (topicYelp != null) {
                        if (isViewAttached()) {
                            getView().loadYelp(topicYelp, true);
                        }
                        return;
                    }
                }
                if (isViewAttached()) {
                    getView().loadYelp(null, false);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showErrorMsg("网络连接失败");
            }
        });
    }

    @Override
    public void queryTopicComment(TopicCommentReq req) {
        if (req.check()) {
            showErrorMsg("必要参数错误");
            return;
        }
        Call<ResponseBody> call = SyooModel.proxyPostCall("queryTopicComment", JSON.toJSONString(req));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject dataJson = checkContentObj(response);
                if (isNotEmpty(dataJson)) {
                    // getBooleanValue reads a missing haveNext as false, so the view is told there
                    // is no further page.
                    boolean haveNext = dataJson.getBooleanValue("haveNext");
                    String topicCommentsJson = dataJson.getString("topicComments");
                    String hotCommentsJson = dataJson.getString("hotComments");
                    List<TopicComment> topicComment = JSON.parseObject(topicCommentsJson, new TypeReference<List<TopicComment>>() {
                    }.getType());
                    // Hot comments are parsed only once the regular list is non-null. A page whose
                    // regular list fails to parse is reported as a failure even if hot comments
                    // are present.
                    if (topicComment != null) {
                        List<TopicComment> hotComment = JSON.parseObject(hotCommentsJson, new TypeReference<List<TopicComment>>() {
                        }.getType());
                        if (hotComment != null) {
                            // Hot comments go in front of the page. With 2 hot and 10 regular
                            // comments, the view receives 12, with the hot ones at positions 0 and
                            // 1. A null hot list leaves the page unchanged.
                            topicComment.addAll(0, hotComment);
                        }
                        if (isViewAttached()) {
                            // req.getIndex() is echoed on both paths, so the view can place the
                            // result on the page it asked for.
                            getView().loadComment(topicComment, req.getIndex(), haveNext, true);
                        }
                        return;
                    }
                }
                if (isViewAttached()) {
                    getView().loadComment(null, req.getIndex(), false, false);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showErrorMsg("网络连接失败");
            }
        });
    }

    @Override
    public void sendTopicComment(SendCommentReq req) {
        // A true result from check() stops the send and shows an error instead.
        if (req.check()) {
            showErrorMsg("必要参数错误");
            return;
        }
        Call<ResponseBody> call = SyooModel.proxyPostCall("sendTopicComment", JSON.toJSONString(req));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject dataJson = checkContentObj(response);
                if (isNotEmpty(dataJson)) {
                    TopicComment topicComment = JSON.parseObject(dataJson.getString("sendComments"), new TypeReference<TopicComment>() {
                    }.getType());
                    if (topicComment != null) {
                        if (isViewAttached()) {
                            // req.isYep() is passed back on both paths, so the view gets the same
                            // flag the request was sent with.
                            getView().loadSendComment(topicComment, req.isYep(), true);
                        }
                        return;
                    }
                }
                if (isViewAttached()) {
                    getView().loadSendComment(null, req.isYep(), false);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showErrorMsg("网络连接失败");
            }
        });
    }

    @Override
    public void topicCollections(String topicId, String collectionsUserId, String collectionsUserName) {
        Call<ResponseBody> call = model.topicCollections(topicId, collectionsUserId, collectionsUserName);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject dataJson = checkContentObj(response);
                if (isViewAttached()) {
                    // The first argument tells the view which action finished: false here for
                    // adding to the collection, and true in topicCancelColl for removing. The
                    // second argument is the success flag.
                    getView().loadColl(false, isNotEmpty(dataJson));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showErrorMsg("网络连接失败");
            }
        });
    }

    @Override
    public void topicCancelColl(String topicId, String userId) {
        Call<ResponseBody> call = model.topicCancelColl(topicId, userId);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject dataJson = checkContentObj(response);
                if (isViewAttached()) {
                    getView().loadColl(true, isNotEmpty(dataJson));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showErrorMsg("网络连接失败");
            }
        });
    }

    @Override
    public void getAtlasInfo(String atlasId) {
        // The atlas lookup goes to the atlas helper attached in attachView; the follow calls below
        // work the same way with the follow helper.
        atlasPresenter.getAtlasInfo(atlasId);
    }

    @Override
    public void topicAttention(String aUserId, String userId) {
        followPresenter.topicAttention(aUserId, userId);
    }

    @Override
    public void userCancelFoll(String aUserId, String userId) {
        followPresenter.userCancelFoll(aUserId, userId);
    }

}
