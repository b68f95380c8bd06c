/*
 * Drives an official comment thread: it fetches one comment's detail, posts replies, sends content
 * operations and reports users, each through CommentModel with an asynchronous Retrofit callback.
 * Responses are unwrapped by checkContentObj. Where a comment comes back, its comment field is
 * parsed into an OfficialComment for the attached view. For detail, reply and report, a response
 * that fails isNotEmpty never reaches the view, and a transport failure only shows a
 * network-failure message.
 */
package com.rallenor.club.app.game.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.rallenor.club.app.base.BasePresenter;
import com.rallenor.club.app.game.bean.resp.OfficialComment;
import com.rallenor.club.app.game.contract.CommentContract;
import com.rallenor.club.app.game.model.CommentModel;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommentPresenter extends BasePresenter<CommentContract.View> implements CommentContract.Presenter {

    private final CommentContract.Model model = new CommentModel();

    @Override
    public void getOfficialCommentDetail(String commentId, String userId) {
        model.getOfficialCommentDetail(commentId, userId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject jsonObject = checkContentObj(response);
                // Only a content object that isNotEmpty accepts is parsed. Otherwise the view gets
                // no call at all, so it receives no failure signal in this case.
                if (isNotEmpty(jsonObject)) {
                    String comment = jsonObject.getString("comment");
                    // The comment field is read as a JSON string and parsed on its own into an
                    // OfficialComment, with the TypeReference carrying the target type.
                    OfficialComment officialComment = JSON.parseObject(comment, new TypeReference<OfficialComment>() {
                    }.getType());
                    if (isViewAttached()) {
                        getView().loadCommentDetail(officialComment, true);
                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showErrorMsg("网络连接失败");
            }
        });
    }

    @Override
    public void replyComment(String officialId, String commentId, String userId, String userName, String userImage, String content, String replyId, String replyName) {
        model.replyComment(officialId, commentId, userId, userName, userImage, content, replyId, replyName).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject jsonObject = checkContentObj(response);
                if (isNotEmpty(jsonObject)) {
                    String comment = jsonObject.getString("comment");
                    OfficialComment officialComment = JSON.parseObject(comment, new TypeReference<OfficialComment>() {
                    }.getType());
                    if (isViewAttached()) {
                        // commentId is the captured argument of replyComment, not a value read
                        // from the response.
                        getView().loadReplyComment(officialComment, commentId, true);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showErrorMsg("网络连接失败");
            }
        });
    }

    @Override
    public void officialContentOperation(String userId, String contentId, int operaType, int contentType, boolean isSure) {
        // Both outcomes of this request are ignored: the view is not told whether the operation
        // succeeded, and a transport failure shows no message either.
        model.officialContentOperation(userId, contentId, operaType, contentType, isSure).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    @Override
    public void reportUser(String userId, String contentId, int type, String reportReason) {
        model.reportUser(userId, contentId, type, reportReason).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject jsonObject = checkContentObj(response);
                // The view learns only the report type, and only when the response passes
                // isNotEmpty. A rejected report produces no view call.
                if (isViewAttached() && isNotEmpty(jsonObject)) {
                    getView().reportUser(type);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showErrorMsg("网络连接失败");
            }
        });
    }
}
