/*
 * Loads the boards, each a community with its child sections, that a topic can be posted in. The
 * request has no parameters. The view gets the parsed list with true, or an empty list with false
 * when the content or list is missing.
 */
package com.rallenor.club.app.main.presenter;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.rallenor.club.app.base.BasePresenter;
import com.rallenor.club.app.common.model.SyModel;
import com.rallenor.club.app.main.bean.resp.CommunityInfo;
import com.rallenor.club.app.main.contract.BoardContract;

import java.util.Collections;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Boards (communities with their child sections) to post a topic in.
 */
public class BoardPresenter extends BasePresenter<BoardContract.View> implements BoardContract.Presenter {

    @Override
    public void queryCommunityInfoList() {
        // SyModel.get sends no body here, so every call asks for the same full board list.
        SyModel.get("queryCommunityInfoList").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                JSONObject content = checkContentObj(response);
                if (isNotEmpty(content)) {
                    String communityInfos = content.getString("communityInfos");
                    // A null result goes to the empty-list branch rather than reaching the view as
                    // a success.
                    List<CommunityInfo> list = JSON.parseObject(communityInfos, new TypeReference<List<CommunityInfo>>() {
                    }.getType());
                    // A detached view is skipped here and again in the check below, so a late
                    // reply is dropped.
                    if (list != null && isViewAttached()) {
                        getView().loadCommunity(list, true);
                        return;
                    }
                }
                if (isViewAttached()) {
                    getView().loadCommunity(Collections.emptyList(), false);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // A network failure shows an error and does not call loadCommunity, so the view's
                // list is left as it was.
                showErrorMsg(NO_NETWORK);
            }
        });
    }
}
