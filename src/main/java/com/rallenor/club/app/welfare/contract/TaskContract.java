/*
 * Declares the task screen's MVP pieces for listing tasks and completing one. The presenter and
 * the model order their arguments differently, so callers must map them by name.
 */
package com.rallenor.club.app.welfare.contract;

import com.rallenor.club.app.welfare.bean.resp.Task;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface TaskContract {

    interface Presenter {
        void queryTaskList(int taskType, int index, int count);

        void completeTasks(String userId, String taskId, int taskType);
    }

    interface Model {
        /**
         * Order here is index, count, then status, while the presenter's queryTaskList passes the
         * type first.
         */
        Call<ResponseBody> queryTaskList(int index, int count, int taskStatus);

        /**
         * Takes the task ID before the user ID, the reverse of the presenter.
         */
        Call<ResponseBody> completeTasks(String taskId, String userId);
    }

    interface View extends GradeContract.View {
        void loadTaskList(List<Task> taskList, boolean isOver);

        void completeTasks(int taskType);
    }
}
