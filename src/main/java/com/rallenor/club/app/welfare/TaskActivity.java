/*
 * Lists tasks for the user and lets each row be acted on. initView attaches the presenter and
 * requests the task list at once. It then builds the list with a listener whose callbacks either
 * open a screen or ask the presenter to complete a task. The presenter answers through
 * loadTaskList, which fills the shared list, and completeTasks, which marks one row as received
 * using the position sent with the request.
 */
package com.rallenor.club.app.welfare;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.app.base.MvpActivity;
import com.rallenor.club.app.common.decoration.SpaceLinearDecoration;
import com.rallenor.club.app.login.LoginActivity;
import com.rallenor.club.app.login.RegisterActivity;
import com.rallenor.club.app.welfare.adapter.TaskAdapter;
import com.rallenor.club.app.welfare.bean.resp.Task;
import com.rallenor.club.app.welfare.contract.TaskContract;
import com.rallenor.club.app.welfare.presenter.TaskPresenter;
import com.rallenor.club.common.persistence.SyAccount;
import com.rallenor.club.common.socket.SocketManager;
import com.rallenor.club.constant.SyClub;
import com.rallenor.club.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class TaskActivity extends MvpActivity<TaskPresenter<TaskContract.View>> implements TaskContract.View {
    private final List<Task> taskList = new ArrayList<>();
    private TaskAdapter taskAdapter;

    @Override
    protected void initView() {
        mPresenter = new TaskPresenter<>();
        // Attached before the query below, so the presenter has a view to answer to.
        mPresenter.attachView(this);
        mPresenter.queryTaskList(1, 10, 1);

        {
            final TextView tvCenter = findViewById(R.id.tv_center);
            tvCenter.setText(R.string.task_center);
        }
        {
            final RecyclerView rvContent = findViewById(R.id.rv_content);
            rvContent.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            rvContent.setAdapter(taskAdapter = new TaskAdapter(taskList));
            taskAdapter.setItemListener(new TaskAdapter.TaskItemListener() {

                @Override
                public void onClockClick(int pos) {
                    // Negative positions are ignored; otherwise the position isn't used, since the
                    // clock screen doesn't depend on the row.
                    if (pos >= 0) {
                        // When not logged in, LoginActivity opens instead, carrying the clock
                        // screen's class in the "class" extra.
                        if (SocketManager.getInstance().hasLogin()) {
                            //已经登录
                            startActivity(new Intent(TaskActivity.this, ClockActivity.class));
                        } else {
                            //未登录
                            Intent intent = new Intent(TaskActivity.this, LoginActivity.class);
                            // The extra is a Class object, which Intent stores as a Serializable.
                            intent.putExtra("class", ClockActivity.class);
                            startActivity(intent);
                        }
                    }
                }

                @Override
                public void onRegisterClick(int pos) {
                    if (pos >= 0) {
                        //去注册
                        startActivity(new Intent(TaskActivity.this, RegisterActivity.class));
                    }
                }

                @Override
                public void onReceiveClick(int pos) {
                    // pos goes to the presenter so that its completeTasks callback updates the
                    // same row.
                    if (pos >= 0) {
                        //领取
                        mPresenter.completeTasks(taskList.get(pos).getTaskId(),
                                SyAccount.getUserId(TaskActivity.this), pos);
                    }
                }
            });

            final int topSpace = ScreenUtils.dp2px(this, 15);
            final int bottomSpace = ScreenUtils.dp2px(this, 5);
            rvContent.addItemDecoration(new SpaceLinearDecoration(0, topSpace, bottomSpace));
        }

        findViewById(R.id.btn_task_help).setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        final int id = view.getId();
        if (id == R.id.btn_task_help) {
            //任务帮助
            startActivity(new Intent(this, TaskRuleActivity.class));
        }
    }

    @Override
    public void loadTaskList(List<Task> taskList, boolean succ) {
        // When succ is false, the list and the display stay unchanged.
        if (succ) {
            this.taskList.addAll(taskList);
            taskAdapter.notifyItemRangeInserted(0, taskList.size());
        }
    }

    @Override
    public void completeTasks(int position) {
        // Changes only the local status and redraws that row; position must still be a valid index
        // into taskList.
        taskList.get(position).setTaskStatus(SyClub.TASK_RECEIVED);
        taskAdapter.notifyItemChanged(position);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_welfare_task;
    }
}
