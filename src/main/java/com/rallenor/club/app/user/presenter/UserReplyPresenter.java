/*
 * Loads one page of the comments a user has posted on topics and reports it through loadComment. A
 * UserTopicReq built from userId and index is validated, serialized as the POST body and sent. The
 * reply's topicComments field becomes the list and haveNext becomes the has-more flag. Failed
 * responses go through loadTopicError, which passes an empty list so the view still receives the
 * page index.
 */
package com.rallenor.club.app.user.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.rallenor.club.app.base.BasePresenter;
import com.rallenor.club.app.common.model.SyooModel;
import com.rallenor.club.app.community.bean.resp.TopicComment;
import com.rallenor.club.app.user.bean.req.UserTopicReq;
import com.rallenor.club.app.user.contract.UserReplyContract;

import java.util.Collections;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserReplyPresenter extends BasePresenter<UserReplyContract.View>
        implements UserReplyContract.Presenter {

    @Override
    public void queryTopicComment(String userId, final int index) {
        final UserTopicReq req = new UserTopicReq(userId, index);
        // When check() returns true the request is never sent: only an error message is shown, and
        // the view gets no loadComment call for this index.
        if (req.check()) {
            showErrorMsg("必要参数错误");
            return;
        }
        String params = JSON.toJSONString(req);
        SyooModel.proxyPostCall("queryTopicComment", params)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        JSONObject jsonObject = checkContentObj(response);
                        // Only null counts as an error here, unlike the non-empty check in the
                        // collection presenters.
                        if (jsonObject == null) {
                            loadTopicError(index, false);
                            return;
                        }
                        boolean haveNext = jsonObject.getBooleanValue("haveNext");
                        // The parsed list is handed over without a null or empty check, so a reply
                        // with no comments still reports success.
                        List<TopicComment> commentList = JSON.parseObject(jsonObject.getString("topicComments"), new TypeReference<List<TopicComment>>() {
                        });
                        if (isViewAttached()) {
                            getView().loadComment(commentList, index, haveNext, true);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        showErrorMsg("网络连接失败");
                        // netError is true here and false for a null response, so the has-more
                        // slot tells the two failures apart.
                        loadTopicError(index, true);
                    }
                });
    }

    /**
     * Sends an empty list at the failed page's index, so the view closes the right indicator,
     * with netError in the position the success path uses for haveNext.
     */
    private void loadTopicError(int index, boolean netError) {
        if (isViewAttached()) {
            getView().loadComment(Collections.<TopicComment>emptyList(), index, netError, false);
        }
    }
}
