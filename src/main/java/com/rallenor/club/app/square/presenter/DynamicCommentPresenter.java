/*
 * Loads second-level replies for a comment page, on top of the comment, like and reply calls
 * inherited from Dynamic2Presenter. Atlas lookups are forwarded to an embedded
 * AtlasDetailPresenter that shares the same view, so attach and detach keep both in step. Child
 * replies are read from dynamicChildCommentRespVos and delivered through loadChildComment with the
 * request index and haveNext.
 */
package com.rallenor.club.app.square.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.rallenor.club.app.atlas.presenter.AtlasDetailPresenter;
import com.rallenor.club.app.common.model.SyooModel;
import com.rallenor.club.app.square.bean.req.CommentReq;
import com.rallenor.club.app.square.bean.resp.DyChildComment;
import com.rallenor.club.app.square.contract.DynamicCommentContract;

import java.util.Collections;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DynamicCommentPresenter extends Dynamic2Presenter<DynamicCommentContract.View> implements DynamicCommentContract.Presenter {

    /**
     * Owned by this presenter; it has no view until attachView passes this one along.
     */
    private final AtlasDetailPresenter atlasPresenter = new AtlasDetailPresenter();

    @Override
    public void attachView(DynamicCommentContract.View view) {
        super.attachView(view);
        atlasPresenter.attachView(view);
    }

    /**
     * Detaches in the reverse order of attachView, the delegate first.
     */
    @Override
    public void detachView() {
        atlasPresenter.detachView();
        super.detachView();
    }

    @Override
    public void queryDynamicChildComment(CommentReq req) {
        if (req.check()) {
            showErrorMsg("必要参数错误");
            return;
        }
        SyooModel.proxyPostCall("queryDynamicChildComment", JSON.toJSONString(req)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject jsonObj = checkContentObj(response);
                if (jsonObj == null || jsonObj.isEmpty()) {
                    // This resolves to this class's private loadCommentError, so failures report
                    // through loadChildComment rather than loadComment.
                    loadCommentError(false);
                    return;
                }
                String commentList = jsonObj.getString("dynamicChildCommentRespVos");
                boolean haveNext = jsonObj.getBooleanValue("haveNext");
                List<DyChildComment> list = JSON.parseObject(commentList, new TypeReference<List<DyChildComment>>() {
                });
                if (isViewAttached() && list != null && !list.isEmpty()) {
                    getView().loadChildComment(list, req.getIndex(), haveNext, true);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showErrorMsg("网络连接失败");
                loadCommentError(true);
            }
        });
    }

    /**
     * Same failure shape as the parent's version: an empty list, index 0, the network flag in the
     * haveNext slot, and success false.
     */
    private void loadCommentError(boolean network) {
        if (isViewAttached()) getView().loadChildComment(Collections.emptyList(), 0, network, false);
    }

    @Override
    public void getAtlasInfo(String atlasId) {
        atlasPresenter.getAtlasInfo(atlasId);
    }

}
