/*
 * Shows one card per Channel: the community image and name, the level, the experience value, the
 * join date, and the counts of topics posted and replied, each label built with String.format.
 * Taps go to an optional ItemListener with the position read at click time. The list is held by
 * reference; the caller changes it and then notifies the adapter.
 */
package com.rallenor.club.app.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.app.common.listener.ItemListener;
import com.rallenor.club.app.user.bean.resp.Channel;
import com.rallenor.club.tool.ImageLoader;
import com.rallenor.club.utils.syoo.DateTimeUtils;

import java.util.List;

/**
 * 用户在各社区的频道卡片：等级、经验、加入时间、发帖和回帖数
 */
public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ViewHolder> {
    private final Context context;
    private final List<Channel> datas;
    private ItemListener itemListener;

    public ChannelAdapter(Context context, List<Channel> datas) {
        this.context = context;
        this.datas = datas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_channel, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Channel channel = datas.get(position);
        ImageLoader.loadImage(context, holder.ivContent, channel.getCommunityUrl(), 6);
        holder.tvName.setText(channel.getCommunityName());
        // Example: level 3 shows as Lv3. Because %s is used, a null value would show as Lvnull.
        holder.tvLevel.setText(String.format("Lv%s", channel.getExperienceLevels()));
        // The label is the Chinese word for experience value, followed by the number.
        holder.tvExp.setText(String.format("经验值 %s", channel.getExperienceValue()));
        // The join date goes through DateTimeUtils.getDateStr before it is shown, so that helper
        // sets the date format.
        holder.tvDate.setText(String.format("加入时间 %s", DateTimeUtils.getDateStr(channel.getCommunityJoinDate())));
        // The posted and replied topic counts follow Chinese labels for posts and replies.
        holder.tvTopic.setText(String.format("发帖 %s", channel.getSendTopicCount()));
        holder.tvReply.setText(String.format("回帖 %s", channel.getReplyTopicCount()));
        // The listener field is read at click time, so setItemListener can be called after the
        // rows are bound.
        holder.itemView.setOnClickListener(v -> {
            if (itemListener != null) {
                itemListener.onItemClick(holder.getBindingAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Holds the seven row views, found once when the holder is created.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ivContent;
        private final TextView tvName;
        private final TextView tvLevel;
        private final TextView tvExp;
        private final TextView tvDate;
        private final TextView tvTopic;
        private final TextView tvReply;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.ivContent = itemView.findViewById(R.id.iv_content);
            this.tvName = itemView.findViewById(R.id.tv_name);
            this.tvLevel = itemView.findViewById(R.id.tv_level);
            this.tvExp = itemView.findViewById(R.id.tv_exp);
            this.tvDate = itemView.findViewById(R.id.tv_date);
            this.tvTopic = itemView.findViewById(R.id.tv_topic);
            this.tvReply = itemView.findViewById(R.id.tv_reply);
        }
    }
}
