/*
 * Backs the topic editor. It loads the label choices for a community, creates a new topic, and
 * saves edits to an existing one, each through TopicEditorModel. Unlike the other topic
 * presenters, it extends BasePresenter directly and has no helper presenters. Results reach the
 * view through loadLabel for labels and through load for both create and edit. The two private
 * helpers at the end send the failure form of each.
 */
package com.rallenor.club.app.community.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.rallenor.club.app.base.BasePresenter;
import com.rallenor.club.app.common.bean.resp.EditorContent;
import com.rallenor.club.app.community.bean.resp.Label;
import com.rallenor.club.app.community.contract.TopicEditorContract;
import com.rallenor.club.app.community.model.TopicEditorModel;

import java.util.Collections;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TopicEditorPresenter extends BasePresenter<TopicEditorContract.View> implements TopicEditorContract.Presenter {

    private final TopicEditorContract.Model model = new TopicEditorModel();

    @Override
    public void queryCommunityLabels(String communityId) {
        Call<ResponseBody> call = model.queryCommunityLabels(communityId);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject dataJson = checkContentObj(response);
                if (isNotEmpty(dataJson)) {
                    boolean haveNext = dataJson.getBooleanValue("haveNext");
                    List<Label> labels = JSON.parseObject(dataJson.getString("labels"), new TypeReference<List<Label>>() {
                    }.getType());
                    if (isViewAttached()) {
                        // labels may be null when the response lacks that field; it is passed on
                        // as is, with success true.
                        getView().loadLabel(labels, haveNext, true);
                    }
                } else {
                    // An empty response passes false here and a network failure passes true. The
                    // flag lands in the same slot that the success path fills with haveNext.
                    loadLabelError(false);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showErrorMsg("网络连接失败");
                loadLabelError(true);
            }
        });
    }

    @Override
    public void addTopicInfos(String communityId, String labelId, String title, List<EditorContent> contentList, List<Label> labelInfos) {
        Call<ResponseBody> call = model.addTopicInfos(communityId, labelId, title, contentList, labelInfos);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject dataJson = checkContentObj(response);
                if (isNotEmpty(dataJson)) {
                    // The new topic's id comes back as the expandStr string and is handed to the
                    // view.
                    String topicId = dataJson.getString("expandStr");
                    if (isViewAttached()) {
                        getView().load(topicId, true);
                    }
                } else {
                    loadError();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showErrorMsg("网络连接失败");
                loadError();
            }
        });
    }

    @Override
    public void changeTopicInfo(String topicId, String userId, String title, List<EditorContent> contentList, List<Label> labelInfos) {
        Call<ResponseBody> call = model.changeTopicInfo(topicId, userId, title, contentList, labelInfos);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject dataJson = checkContentObj(response);
                if (isViewAttached()) {
                    // An edit echoes the caller's topicId rather than reading an id from the
                    // response. On a network failure, loadError sends null instead.
                    getView().load(topicId, isNotEmpty(dataJson));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showErrorMsg("网络连接失败");
                loadError();
            }
        });
    }

    private void loadError() {
        if (isViewAttached()) {
            getView().load(null, false);
        }
    }

    private void loadLabelError(boolean error) {
        if (isViewAttached()) {
            // Always passes an empty list rather than null, together with success false.
            getView().loadLabel(Collections.emptyList(), error, false);
        }
    }

}
