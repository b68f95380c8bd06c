/*
 * Builds calls for the topic editor: loading a community's labels, publishing a new topic and
 * updating an existing one. Publishing and updating both turn the editor's content blocks into a
 * contentList array and the chosen labels into a labelInfos array. Each then wraps the finished
 * object in a one-element JSON array for SyooModel.proxyPostCall. Publishing takes the author's
 * id, nickname and avatar from the stored UserInfo, while updating gets the user id from the
 * caller.
 */
package com.rallenor.club.app.community.model;

import com.rallenor.club.app.common.bean.resp.EditorContent;
import com.rallenor.club.app.common.model.SyooModel;
import com.rallenor.club.app.community.bean.resp.Label;
import com.rallenor.club.app.community.contract.TopicEditorContract;
import com.rallenor.club.common.persistence.SyUserInfo;
import com.rallenor.club.utils.syoo.EditorUtils;

import io.tpf.game.client.msg.proto.UserInfo;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * 编辑器Model
 */
public class TopicEditorModel implements TopicEditorContract.Model  {

    @Override
    public Call<ResponseBody> queryCommunityLabels(String communityId) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("communityId", communityId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(obj);
        return SyooModel.proxyPostCall("queryCommunityLabels", jsonArray.toString());
    }

    @Override
    public Call<ResponseBody> addTopicInfos(String communityId, String labelId,
                                            String title, List<EditorContent> editorContents,
                                            List<Label> labels) {
        JSONObject obj = new JSONObject();
        // Loaded once per call from SyUserInfo and used for the userId, userName and userImage
        // fields.
        UserInfo userInfo = SyUserInfo.load();
        try {
            obj.put("communityId", communityId);
            // The selected labelId is nested inside a childInfos object rather than placed at the
            // top level.
            JSONObject childInfos = new JSONObject();
            childInfos.put("labelId", labelId);
            obj.put("childInfos", childInfos);
            // 编辑器标题输入框标题
            obj.put("topicTitle", title);
            obj.put("userId", userInfo.getUserId());
            obj.put("userName", userInfo.getNickName());
            obj.put("userImage", userInfo.getAvatar());
            // 帖子内容
            JSONArray contentList = new JSONArray();
            JSONObject child;
            for (EditorContent item : editorContents) {
                // 文字需要特殊处理，非文字按照原有类型封装传出
                String content = EditorUtils.getContentStr(item);
                if (content != null) {
                    child = new JSONObject();
                    child.put("type", item.getType());
                    child.put("contentStr", content);
                    // Image width and height are sent for every kept block, whatever its type.
                    child.put("imageW", item.getImageW());
                    child.put("imageH", item.getImageH());
                    contentList.put(child);
                }
            }
            obj.put("contentList", contentList);
            // 帖子标签
            JSONArray labelArray = new JSONArray();
            // Each label contributes only its id and name; an empty list yields an empty
            // labelInfos array.
            for (Label label : labels) {
                JSONObject labelObj = new JSONObject();
                labelObj.put("labelId", label.getLabelId());
                labelObj.put("labelName", label.getLabelName());
                labelArray.put(labelObj);
            }
            obj.put("labelInfos", labelArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(obj);
        return SyooModel.proxyPostCall("addTopicInfos", jsonArray.toString());
    }

    /**
     * Uses the same content and label encoding as addTopicInfos, but is keyed by topicId and has
     * no community, childInfos or author name and avatar fields.
     */
    @Override
    public Call<ResponseBody> changeTopicInfo(String topicId, String userId, String title,
                                              List<EditorContent> contents, List<Label> labels) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("topicId", topicId);
            obj.put("topicTitle", title);
            obj.put("userId", userId);
            // 帖子内容
            JSONArray contentList = new JSONArray();
            JSONObject child;
            for (EditorContent item : contents) {
                // 文字需要特殊处理，非文字按照原有类型封装传出
                String content = EditorUtils.getContentStr(item);
                if (content != null) {
                    child = new JSONObject();
                    child.put("type", item.getType());
                    child.put("contentStr", content);
                    child.put("imageW", item.getImageW());
                    child.put("imageH", item.getImageH());
                    contentList.put(child);
                }
            }
            obj.put("contentList", contentList);
            // 帖子标签
            JSONArray labelArray = new JSONArray();
            for (Label label : labels) {
                JSONObject labelObj = new JSONObject();
                labelObj.put("labelId", label.getLabelId());
                labelObj.put("labelName", label.getLabelName());
                labelArray.put(labelObj);
            }
            obj.put("labelInfos", labelArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(obj);
        return SyooModel.proxyPostCall("changeTopicInfo", jsonArray.toString());
    }

}
