/*
 * Loads a page of dynamic posts from the server and forwards follow and unfollow actions to a
 * nested FollowOpPresenter that shares this presenter's view. The request is posted
 * asynchronously. On success the parsed list goes to the view's loadDynamic with its last argument
 * true, and every other outcome goes through loadDynamicError.
 */
package com.rallenor.club.app.square.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.rallenor.club.app.common.model.SyooModel;
import com.rallenor.club.app.square.bean.req.DynamicReq;
import com.rallenor.club.app.square.bean.resp.Dynamic;
import com.rallenor.club.app.square.contract.DynamicListContract;
import com.rallenor.club.app.user.presenter.FollowOpPresenter;

import java.util.Collections;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DynamicListPresenter extends Dynamic1Presenter<DynamicListContract.View> implements DynamicListContract.Presenter {

    /**
     * Receives the same view in attachView and drops it in detachView, so follow results reach the
     * list screen.
     */
    private final FollowOpPresenter followPresenter = new FollowOpPresenter();

    @Override
    public void attachView(DynamicListContract.View view) {
        super.attachView(view);
        followPresenter.attachView(view);
    }

    @Override
    public void detachView() {
        // Detaching runs in the reverse order of attaching, so the nested presenter lets go of the
        // view before this one does.
        followPresenter.detachView();
        super.detachView();
    }

    @Override
    public void queryDynamicList(final DynamicReq req) {
        // A request whose check() returns true is rejected before any network call, and an error
        // message is shown instead.
        if (req.check()) {
            showErrorMsg("必要参数错误");
            return;
        }
        SyooModel.proxyPostCall("queryDynamicList", JSON.toJSONString(req)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject data = checkContentObj(response);
                if (isNotEmpty(data)) {
                    String content = data.getString("dynamicRespVos");
                    boolean haveNext = data.getBooleanValue("haveNext");
                    List<Dynamic> list = JSON.parseObject(content, new TypeReference<List<Dynamic>>() {
                    });
                    // A reply with no data, an empty list or a detached view all end in
                    // loadDynamicError(false). That helper does nothing when the view is gone.
                    if (isNotEmpty(list) && isViewAttached()) {
                        getView().loadDynamic(list, req.getIndex(), haveNext, true);
                        return;
                    }
                }
                loadDynamicError(false);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showErrorMsg("网络连接失败");
                loadDynamicError(true);
            }
        });
    }

    /**
     * Reports failure as an empty list at index 0 with the last argument false. The upload flag is
     * passed as the third argument and is true only when called from onFailure.
     */
    private void loadDynamicError(boolean upload) {
        if (isViewAttached()) {
            getView().loadDynamic(Collections.emptyList(), 0, upload, false);
        }
    }

    @Override
    public void topicAttention(String dynamicId, String recUserId) {
        followPresenter.topicAttention(dynamicId, recUserId);
    }

    @Override
    public void userCancelFoll(String dynamicId, String recUserId) {
        followPresenter.userCancelFoll(dynamicId, recUserId);
    }
}
