/*
 * Covers creating and editing a topic: the presenter sends a title, editor content blocks and
 * chosen labels, either as a new topic in a community or as a change to an existing one, and
 * fetches a community's labels. The view receives a string result for saves and the label list
 * with flags.
 */
package com.rallenor.club.app.community.contract;

import com.rallenor.club.app.base.BaseView;
import com.rallenor.club.app.common.bean.resp.EditorContent;
import com.rallenor.club.app.community.bean.resp.Label;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface TopicEditorContract {

    interface View extends BaseView {
        void load(String data, boolean success);
        void loadLabel(List<Label> data, boolean success, boolean isCircle);
    }

    interface Presenter {
        /**
         * Adding needs communityId and labelId; changing needs topicId instead.
         */
        void addTopicInfos(String communityId, String labelId, String title, List<EditorContent> contentList, List<Label> labelInfos);
        void changeTopicInfo(String topicId, String userId, String title, List<EditorContent> contentList, List<Label> labelInfos);
        void queryCommunityLabels(String communityId);
    }

    /**
     * Mirrors the presenter one to one but returns unexecuted Retrofit calls with raw bodies,
     * leaving parsing to the caller.
     */
    interface Model {
        Call<ResponseBody> addTopicInfos(String communityId, String labelId, String title, List<EditorContent> contentList, List<Label> labelInfos);
        Call<ResponseBody> changeTopicInfo(String topicId, String userId, String title, List<EditorContent> contentList, List<Label> labelInfos);
        Call<ResponseBody> queryCommunityLabels(String communityId);
    }

}
