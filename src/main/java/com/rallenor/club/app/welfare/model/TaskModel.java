/*
 * Builds the task-list and task-completion requests. Each method fills a JSON object, wraps it in
 * a one-element array and posts it by method name through the shared proxy. Both take the user ID
 * from the stored account rather than from the caller.
 */
package com.rallenor.club.app.welfare.model;

import com.rallenor.club.SyApp;
import com.rallenor.club.app.common.model.SyooModel;
import com.rallenor.club.app.welfare.contract.TaskContract;
import com.rallenor.club.common.persistence.SyAccount;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class TaskModel implements TaskContract.Model {

    @Override
    public Call<ResponseBody> queryTaskList(int index, int count, int taskStatus) {
        JSONObject params = new JSONObject();
        try {
            params.put("index", index);
            params.put("count", count);
            params.put("taskStatus", taskStatus);
            // The user ID comes from the stored account for the app instance, not from any
            // argument.
            params.put("userId", SyAccount.getUserId(SyApp.getInstance()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONArray array = new JSONArray();
        array.put(params);
        // Posts as queryTaskList, with index and count setting the page and taskStatus filtering
        // the tasks.
        return SyooModel.proxyPostCall("queryTaskList", array.toString());
    }

    @Override
    public Call<ResponseBody> completeTasks(String taskId, String userId) {
        JSONObject params = new JSONObject();
        try {
            params.put("taskId", taskId);
            // The userId parameter is not used, and the stored account's ID is sent instead.
            params.put("userId", SyAccount.getUserId(SyApp.getInstance()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONArray array = new JSONArray();
        array.put(params);
        return SyooModel.proxyPostCall("completeTasks", array.toString());
    }
}
