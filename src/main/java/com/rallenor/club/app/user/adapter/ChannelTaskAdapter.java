/*
 * Lists today's channel tasks in TASK_COUNT rows. Each row shows a 1-based task name, the
 * experience the task grants from EXP_TASK, and a done/limit count. The done counts are decoded
 * once in the constructor by UserChannel.getTask and kept for every bind, so a new task string
 * needs a new adapter.
 */
package com.rallenor.club.app.user.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.constant.UserChannel;

/**
 * 频道今日任务：每个任务的完成次数和可得经验
 */
public class ChannelTaskAdapter extends RecyclerView.Adapter<ChannelTaskAdapter.ViewHolder> {
    // 各任务今日已完成次数
    private final int[] doneCount;

    /**
     * taskStr is today's entry of the channel's task map and may be null (nothing done yet).
     */
    public ChannelTaskAdapter(String taskStr) {
        // Decoded once here; the array is indexed by row position.
        this.doneCount = UserChannel.getTask(taskStr);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_task, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Task names count from 1: position 0 is labelled task 1.
        holder.tvName.setText(String.format("任务%s", position + 1));
        holder.tvExp.setText(String.format("+%s经验", UserChannel.EXP_TASK[position]));
        // Example: 2 done out of a limit of 3 shows 2/3. doneCount, EXP_TASK and COUNT each need
        // at least TASK_COUNT entries.
        holder.tvCount.setText(String.format("%s/%s", doneCount[position], UserChannel.COUNT[position]));
    }

    @Override
    public int getItemCount() {
        return UserChannel.TASK_COUNT;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvName;
        private final TextView tvExp;
        private final TextView tvCount;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.tvName = itemView.findViewById(R.id.tv_name);
            this.tvExp = itemView.findViewById(R.id.tv_exp);
            this.tvCount = itemView.findViewById(R.id.tv_count);
        }
    }
}
