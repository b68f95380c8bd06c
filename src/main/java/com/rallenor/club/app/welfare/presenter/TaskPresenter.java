/*
 * Lists welfare tasks page by page and marks a task as completed. The generic View parameter lets
 * subclasses narrow the view further, and extending GradePresenter adds the grade-value request.
 * TaskModel sends both calls, and checkContentObj unwraps each reply. The parsed taskArray, or on
 * completion the caller's list position, is then passed back to TaskContract.View while the view
 * is attached.
 */
package com.rallenor.club.app.welfare.presenter;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.rallenor.club.app.welfare.bean.resp.Task;
import com.rallenor.club.app.welfare.contract.TaskContract;
import com.rallenor.club.app.welfare.model.TaskModel;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TaskPresenter<View extends TaskContract.View> extends GradePresenter<View> implements TaskContract.Presenter {
    /**
     * Used for task calls only. The inherited grade request keeps its own private GradeModel.
     */
    private final TaskContract.Model model = new TaskModel();

    @Override
    public void queryTaskList(int index, int count, int taskStatus) {
        // index, count and taskStatus are forwarded unchanged for the model to send as paging and
        // filter values.
        model.queryTaskList(index, count, taskStatus).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                JSONObject obj = checkContentObj(response);
                if (isNotEmpty(obj)) {
                    List<Task> taskArray = JSON.parseObject(obj.getString("taskArray"),
                            new TypeReference<List<Task>>() {
                            }.getType());
                    if (isViewAttached() && isNotEmpty(taskArray)) {
                        // The second argument is always true here, whichever page index was
                        // requested.
                        getView().loadTaskList(taskArray, true);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                showErrorMsg("网络连接失败");
            }
        });
    }

    @Override
    public void completeTasks(String taskId, String userId, int pos) {
        // pos is not sent to the server. It is only handed back to the view when the reply is
        // non-empty.
        model.completeTasks(taskId, userId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                JSONObject obj = checkContentObj(response);
                if (isNotEmpty(obj)) {
                    if (isViewAttached()) {
                        getView().completeTasks(pos);
                    }
                }
            }

            // A network failure shows a fixed message, and completeTasks is not called on the
            // view.
            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                showErrorMsg("网络连接失败");
            }
        });
    }
}
