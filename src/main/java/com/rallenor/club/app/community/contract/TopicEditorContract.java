package com.rallenor.club.app.community.contract;

import com.rallenor.club.app.base.BaseView;
import com.rallenor.club.app.common.bean.resp.EditorContent;
import com.rallenor.club.app.community.bean.resp.Label;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface TopicEditorContract {

    interface View extends BaseView {
        /**
         * One string result serves both adding and changing a topic.
         */
        void load(String data, boolean success);
        /**
         * isCircle is passed back so the view can tell which label request answered.
         */
        void loadLabel(List<Label> data, boolean success, boolean isCircle);
    }

    interface Presenter {
        /**
         * Adding needs gameId; changing needs topicId instead.
         */
        void addTopicInfos(String userId, String gameId, String fileId, List<EditorContent> content, List<Label> label);
        void changeTopicInfo(String userId, String fileId, String topicId, List<EditorContent> content, List<Label> label);
        void queryCommunityLabels(String gameId);
    }

    interface Model {
        Call<ResponseBody> addTopicInfos(String userId, String gameId, String fileId, List<EditorContent> content, List<Label> label);
        Call<ResponseBody> changeTopicInfo(String userId, String fileId, String topicId, List<EditorContent> content, List<Label> label);
        Call<ResponseBody> queryCommunityLabels(String gameId);
    }

}
