/*
 * Backs an official news article screen through OfficialNewsModel with asynchronous Retrofit
 * callbacks. It records a view of the article, loads the article with the user's like and collect
 * state, pages its comments, posts comments and replies, runs content operations and reports
 * users. Responses are unwrapped by checkContentObj and tested with isNotEmpty. On rejection, the
 * loading requests still call the view with false as the last flag. Operations and reports instead
 * pass the isNotEmpty result straight to the view as a success flag. Transport failures show a
 * network-failure message, and comment paging also resets the list through loadNewsCommentError.
 */
package com.rallenor.club.app.game.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.rallenor.club.app.base.BasePresenter;
import com.rallenor.club.app.game.bean.resp.OfficialComment;
import com.rallenor.club.app.game.bean.resp.OfficialNews;
import com.rallenor.club.app.game.contract.OfficialNewsContract;
import com.rallenor.club.app.game.model.OfficialNewsModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OfficialNewsPresenter extends BasePresenter<OfficialNewsContract.View> implements OfficialNewsContract.Presenter {

    private final OfficialNewsContract.Model model = new OfficialNewsModel();

    @Override
    public void seeOfficialNews(String officialId, String userId) {
        // Neither the result nor a failure of recording the view is reported back, so callers get
        // no confirmation.
        model.seeOfficialNews(officialId, userId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    @Override
    public void getDetailOfficialNews(String officialId, String userId) {
        model.getDetailOfficialNews(officialId, userId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject jsonObject = checkContentObj(response);
                if (isNotEmpty(jsonObject)) {
                    // A missing hadColl or hadLike reads as false through getBooleanValue.
                    boolean hadColl = jsonObject.getBooleanValue("hadColl");
                    boolean hadLike = jsonObject.getBooleanValue("hadLike");
                    String officialNews = jsonObject.getString("officialNews");
                    OfficialNews news = JSON.parseObject(officialNews, new TypeReference<OfficialNews>() {
                    }.getType());
                    if (isViewAttached()) {
                        // The view takes hadLike before hadColl, the reverse of the order in which
                        // they are read above.
                        getView().loadOfficialNews(news, hadLike, hadColl, true);
                        return;
                    }
                }
                // Reached when the content check fails, or when the view detached before the
                // return above. The second case is harmless because this guard repeats the
                // attached check.
                if (isViewAttached()) {
                    getView().loadOfficialNews(null, false, false, false);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showErrorMsg("网络连接失败");
            }
        });
    }

    @Override
    public void getOfficialNewsComment(String officialId, String userId, int index, int count, int commentSort) {
        model.getOfficialNewsComment(officialId, userId, index, count, commentSort).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject jsonObject = checkContentObj(response);
                if (isNotEmpty(jsonObject)) {
                    boolean hasNext = jsonObject.getBooleanValue("haveNext");
                    String comment = jsonObject.getString("comment");
                    List<OfficialComment> commentList = JSON.parseObject(comment, new TypeReference<List<OfficialComment>>() {
                    }.getType());
                    // An empty parsed page is treated like a rejected response. For example, a
                    // response whose comment array is empty at index 2 ends in
                    // loadNewsCommentError(false), which sends index 0, not 2.
                    if (isViewAttached() && isNotEmpty(commentList)) {
                        getView().loadNewsComment(commentList, index, hasNext, true);
                        return;
                    }
                }
                loadNewsCommentError(false);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showErrorMsg("网络连接失败");
                loadNewsCommentError(true);
            }
        });
    }

    @Override
    public void sendComment(String officialId, String userId, String userName, String userImage, String content) {
        model.sendComment(officialId, userId, userName, userImage, content).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject jsonObject = checkContentObj(response);
                if (isNotEmpty(jsonObject)) {
                    String comment = jsonObject.getString("comment");
                    OfficialComment officialComment = JSON.parseObject(comment, new TypeReference<OfficialComment>() {
                    }.getType());
                    // Ensures the posted comment reaches the view with a non-null child comment
                    // list, even when the response leaves it out.
                    if (officialComment.getChildComment() == null) {
                        officialComment.setChildComment(new ArrayList<>());
                    }
                    if (isViewAttached()) {
                        getView().loadSendComment(officialComment, true);
                        return;
                    }
                }
                if (isViewAttached()) {
                    getView().loadSendComment(null, false);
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
                        getView().loadReplyComment(officialComment, commentId, true);
                        return;
                    }
                }
                if (isViewAttached()) {
                    // On rejection both the comment and the commentId are null, unlike the success
                    // path, which echoes the caller's commentId.
                    getView().loadReplyComment(null, null, false);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showErrorMsg("网络连接失败");
            }
        });
    }

    @Override
    public void officialContentOperation(String userId, String userName, String contentId, int contentType, int operaType, boolean isSure, String otherId) {
        model.officialContentOperation(userId, userName, contentId, contentType, operaType, isSure, otherId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject jsonObject = checkContentObj(response);
                if (isViewAttached()) {
                    // operaType, contentType and isSure are echoed from the call, and the success
                    // flag is just whether the content passed isNotEmpty. The view receives
                    // operaType before contentType, the reverse of this method's parameter order.
                    // A transport failure never reaches the view.
                    getView().officialNewsOperation(operaType, contentType, isSure, isNotEmpty(jsonObject));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showErrorMsg("网络连接失败");
            }
        });
    }

    @Override
    public void reportUser(String userId, String contentId, String reportReason, int reportType) {
        model.reportUser(userId, contentId, reportReason, reportType).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject jsonObject = checkContentObj(response);
                if (isViewAttached()) {
                    // The view gets the report type and whether the response passed isNotEmpty, so
                    // a rejected report arrives as false rather than being dropped.
                    getView().reportUser(reportType,isNotEmpty(jsonObject));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showErrorMsg("网络连接失败");
            }
        });
    }

    /**
     * Resets the comment list with an empty list at index 0, passing isError where the success
     * path passes hasNext. Transport failures give true; rejected responses and empty pages give
     * false.
     */
    private void loadNewsCommentError(boolean isError) {
        if (isViewAttached()) {
            getView().loadNewsComment(Collections.emptyList(), 0, isError, false);
        }
    }
}
