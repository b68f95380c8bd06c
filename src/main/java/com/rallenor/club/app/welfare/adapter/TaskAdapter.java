/*
 * Binds welfare tasks into rows showing the task name, its growth reward and one action button.
 * The button's look and target depend on the task's status first and its type second. A tap on it
 * reports the current adapter position to one of the three TaskItemListener callbacks. Rows are
 * always rebound in full; there is no payload path.
 */
package com.rallenor.club.app.welfare.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.app.welfare.bean.resp.Task;
import com.rallenor.club.constant.SyClub;

import java.util.List;

/**
 * Task rows: name, reward and one button picked by the task's status and type.
 */
public class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.ViewHolder> {
    private final List<Task> datas;
    /**
     * Read at tap time, so it may be set after binding.
     */
    private TaskItemListener itemListener;

    /**
     * Keeps the caller's list, as TaskActivity adds to it and notifies this adapter.
     */
    public TaskAdapter(final List<Task> datas) {
        this.datas = datas;
    }

    public void setItemListener(TaskItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        final View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_welfare_task, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        final Task task = datas.get(i);
        final Context context = viewHolder.itemView.getContext();

        viewHolder.tvContent.setText(task.getTaskName());
        // The reward is formatted as text, e.g. taskValue 20 shows 成长值 +20.
        viewHolder.tvDesc.setText(String.format("成长值 +%s", task.getTaskValue()));

        // Every branch sets text, background, state and listener, so a recycled row keeps
        // nothing from the previous task.
        final Button btnTask = viewHolder.btnTask;
        // Received tasks return early with the button disabled and no listener, so nothing below
        // runs for them.
        if (task.getTaskStatus() == SyClub.TASK_RECEIVED) {
            btnTask.setText("已完成");
            btnTask.setEnabled(false);
            btnTask.setBackground(ResourcesCompat.getDrawable(context.getResources(),
                    R.drawable.bg_gray_c9_16, null));
            btnTask.setOnClickListener(null);
            return;
        }

        // Reset here because a recycled holder may have shown a received task with a disabled gray
        // button.
        btnTask.setEnabled(true);
        btnTask.setBackground(ResourcesCompat.getDrawable(context.getResources(),
                R.drawable.bg_blue_16, null));
        // Status is checked before type, so an unreceived register task shows 领取, not 去注册.
        if (task.getTaskStatus() == SyClub.TASK_UNRECEIVED) {
            //领取奖励
            btnTask.setText("领取");
            btnTask.setOnClickListener(v -> {
                if (itemListener != null) {
                    itemListener.onReceiveClick(viewHolder.getBindingAdapterPosition());
                }
            });
        } else if (task.getTaskType() == SyClub.TASK_TYPE_REGISTER) {
            // Reached for any status other than received or unreceived; a register-type task sends
            // the user to register.
            btnTask.setText("去注册");
            btnTask.setOnClickListener(v -> {
                if (itemListener != null) {
                    itemListener.onRegisterClick(viewHolder.getBindingAdapterPosition());
                }
            });
        } else {
            // Every type other than TASK_TYPE_REGISTER falls here and offers check-in.
            btnTask.setText("去打卡");
            btnTask.setOnClickListener(v -> {
                if (itemListener != null) {
                    itemListener.onClockClick(viewHolder.getBindingAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Each callback gets the row's adapter position read at tap time, which indexes the list given
     * to the constructor.
     */
    public interface TaskItemListener {
        /**
         * 去打卡
         */
        void onClockClick(int pos);

        /**
         * 去注册
         */
        void onRegisterClick(int pos);

        /**
         * 领取奖励
         */
        void onReceiveClick(int pos);
    }

    /**
     * Holds the three row views, looked up once per holder.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvContent, tvDesc;
        private final Button btnTask;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvDesc = itemView.findViewById(R.id.tv_desc);
            btnTask = itemView.findViewById(R.id.btn_task);
        }
    }
}
