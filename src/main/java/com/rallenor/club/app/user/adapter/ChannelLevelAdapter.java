/*
 * Shows a fixed table of channel levels. The row count is UserChannel.LEVEL_COUNT, and row n shows
 * Lv followed by n and the value at EXP_GROWTH[n]. The adapter holds no data of its own, so
 * nothing ever needs to notify it.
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
 * 频道等级表，每行一个等级及其所需经验，数据来自 UserChannel
 */
public class ChannelLevelAdapter extends RecyclerView.Adapter<ChannelLevelAdapter.ViewHolder> {

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_level, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Levels start at Lv0 because the row position is shown directly; for example, the third
        // row shows Lv2 and EXP_GROWTH[2].
        holder.tvLevel.setText(String.format("Lv%s", position));
        // EXP_GROWTH needs at least LEVEL_COUNT entries, or binding the last rows throws
        // ArrayIndexOutOfBoundsException.
        holder.tvExp.setText(String.valueOf(UserChannel.EXP_GROWTH[position]));
    }

    @Override
    public int getItemCount() {
        return UserChannel.LEVEL_COUNT;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvLevel;
        private final TextView tvExp;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.tvLevel = itemView.findViewById(R.id.tv_level);
            this.tvExp = itemView.findViewById(R.id.tv_exp);
        }
    }
}
