/*
 * Loads a single topic and runs the comment actions shared by the topic screens: replying to a
 * comment, editing a comment and interacting with the topic. Reporting is handed to an embedded
 * ReportPresenter. Each action posts a named request through SyooModel.proxyPostCall with its
 * arguments serialized to JSON, and the response reaches the view through one load method carrying
 * either parsed data and true, or null data and false. The view is touched only while attached,
 * and a network failure only shows a message without calling any load method. Subclasses attach
 * their own helper presenters to the same view by overriding attachView and detachView.
 */
package com.rallenor.club.app.community.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.rallenor.club.app.base.BasePresenter;
import com.rallenor.club.app.common.model.SyooModel;
import com.rallenor.club.app.community.bean.req.ChangeCommentReq;
import com.rallenor.club.app.community.bean.req.InteractionReq;
import com.rallenor.club.app.community.bean.req.ReplyCommentReq;
import com.rallenor.club.app.community.bean.resp.CommunityEx;
import com.rallenor.club.app.community.bean.resp.TopicComment;
import com.rallenor.club.app.community.bean.resp.TopicDetail;
import com.rallenor.club.app.community.contract.Topic1Contract;
import com.rallenor.club.app.game.bean.req.ReportReq;
import com.rallenor.club.app.game.presenter.ReportPresenter;
import com.rallenor.club.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Topic1Presenter<View extends Topic1Contract.View> extends BasePresenter<View> implements Topic1Contract.Presenter {

    /**
     * Shares this presenter's view. Its lifecycle is driven only by the attachView and detachView
     * overrides below.
     */
    private final ReportPresenter reportPresenter = new ReportPresenter();

    @Override
    public void attachView(View mvpView) {
        super.attachView(mvpView);
        // Runs after the base class attaches, so both presenters hold the same view; without this
        // call the report helper never receives a view.
        reportPresenter.attachView(mvpView);
    }

    @Override
    public void detachView() {
        // Detaching runs in the reverse order of attaching: the helper first, then the base class.
        reportPresenter.detachView();
        super.detachView();
    }

    /**
     * 获取帖子详情
     *
     * @param topicId 帖子 ID
     * @param useId   用户ID，非必要，可以不传
     */
    @Override
    public void getTopicInfo(String topicId, String useId) {
        // topicId is required, and an empty one shows an error without sending a request. The user
        // id is put into the map even when it is null or empty.
        if (StringUtils.isEmpty(topicId)) {
            showErrorMsg("必要参数错误");
            return;
        }
        Map<String, String> params = new HashMap<>(4);
        params.put("topicId", topicId);
        params.put("userId", useId);
        Call<ResponseBody> call = SyooModel.proxyPostCall("getTopicInfo", JSON.toJSONString(params));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject dataJson = checkContentObj(response);
                if (isNotEmpty(dataJson)) {
                    TopicDetail topicDetail = JSON.parseObject(dataJson.getString("topicInfo"), new TypeReference<TopicDetail>() {
                    }.getType());
                    CommunityEx community = JSON.parseObject(dataJson.getString("community"), new TypeReference<CommunityEx>() {
                    }.getType());
                    // Success needs both the topic and its community to parse. If either is null
                    // the view gets null, null and false, the same as for an empty response.
                    if (topicDetail != null && community != null) {
                        if (isViewAttached()) {
                            getView().loadTopic(topicDetail, community, true);
                        }
                        // Returns even when the view has detached, so the failure call below never
                        // follows a successful parse.
                        return;
                    }
                }
                if (isViewAttached()) {
                    getView().loadTopic(null, null, false);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure only shows a message, and loadTopic is not called.
                showErrorMsg("网络连接失败");
            }
        });
    }

    @Override
    public void replyTopicComment(ReplyCommentReq req) {
        // A true result from check() marks the request as incomplete, so nothing is sent.
        if (req.check()) {
            showErrorMsg("必要参数错误");
            return;
        }
        Call<ResponseBody> call = SyooModel.proxyPostCall("replyTopicComment", JSON.toJSONString(req));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject dataJson = checkContentObj(response);
                if (isNotEmpty(dataJson)) {
                    TopicComment topicComment = JSON.parseObject(dataJson.getString("sendComments"), new TypeReference<TopicComment>() {
                    });
                    if (topicComment != null) {
                        if (isViewAttached()) {
                            // The request's comment id is echoed on both paths, so the view can
                            // match the result to the comment that was replied to.
                            getView().loadReplyComment(topicComment, req.getCommentId(), true);
                        }
                        return;
                    }
                }
                if (isViewAttached()) {
                    getView().loadReplyComment(null, req.getCommentId(), false);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showErrorMsg("网络连接失败");
            }
        });
    }

    @Override
    public void changeTopicComment(ChangeCommentReq req) {
        if (req.check()) {
            showErrorMsg("必要参数错误");
            return;
        }
        Call<ResponseBody> call = SyooModel.proxyPostCall("changeTopicComment", JSON.toJSONString(req));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject dataJson = checkContentObj(response);
                if (isNotEmpty(dataJson)) {
                    // When the response carries an expandStr object, its contentStr is written
                    // back into req, and the view receives the server's text through that same
                    // object.
                    JSONObject jsonObject = dataJson.getJSONObject("expandStr");
                    if (isNotEmpty(jsonObject)) {
                        req.setContentStr(jsonObject.getString("contentStr"));
                    }
                }
                if (isViewAttached()) {
                    // Success depends only on dataJson being non-empty. A response without
                    // expandStr still counts as success and leaves req's content as the caller set
                    // it.
                    getView().loadChangeComment(req, isNotEmpty(dataJson));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showErrorMsg("网络连接失败");
            }
        });
    }

    @Override
    public void topicInteraction(InteractionReq req) {
        if (req.check()) {
            showErrorMsg("必要参数错误");
            return;
        }
        Call<ResponseBody> call = SyooModel.proxyPostCall("topicInteraction", JSON.toJSONString(req));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject dataJson = checkContentObj(response);
                if (isViewAttached()) {
                    // Nothing is parsed here: the view gets its own request back with a success
                    // flag.
                    getView().loadInteraction(req, isNotEmpty(dataJson));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showErrorMsg("网络连接失败");
            }
        });
    }

    @Override
    public void reportInfos(ReportReq req) {
        // Delegated wholly to the helper, which was attached to this view in attachView.
        reportPresenter.reportInfos(req);
    }

}
