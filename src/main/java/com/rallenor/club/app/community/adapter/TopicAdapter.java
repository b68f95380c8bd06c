/*
 * Lists forum topics with title, excerpt, author, post time, counters, labels and an image grid. A
 * full bind fills every part through the SyooUtils and DateTimeUtils helpers. A payload bind
 * merges all Integer payloads into one bit mask and refreshes only the groups it selects, so a
 * changed count or avatar does not reload the image grid. One TopicListener handles row taps and
 * is also handed to the grid helper for image taps.
 */
package com.rallenor.club.app.community.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.app.common.listener.ImageListener;
import com.rallenor.club.app.common.listener.ItemListener;
import com.rallenor.club.app.community.bean.resp.TopicList;
import com.rallenor.club.constant.Avatar;
import com.rallenor.club.utils.syoo.DateTimeUtils;
import com.rallenor.club.utils.syoo.SyooUtils;

import java.util.List;

public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.ViewHolder> {

    /**
     * Shared by reference with the caller, which changes items in place and then notifies with a
     * payload mask for partial refreshes.
     */
    private final List<TopicList> datas;
    /**
     * Passed to the image grid helper during each bind, while the row click reads it only at tap
     * time; setting it before the first bind lets both see it.
     */
    private TopicListener topicListener;

    public TopicAdapter(List<TopicList> datas) {
        this.datas = datas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_topic, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind, which the superclass forwards to the
        // two-argument method.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            // Bits: 0 content/user/date, 1 images, 2 labels, 3 title, 4 counts, 5 avatar. For
            // example, 0x11 = 17 refreshes the content and the counts. The bits of all Integer
            // payloads are combined.
            int command = 0;
            for (Object payload : payloads) {
                if (payload instanceof Integer) {
                    command |= (int) payload;
                }
            }
            // Each bit is tested on its own, so one mask can refresh several groups. A mask of 0,
            // as when every payload is non-Integer, leaves the row untouched. For example, 0x24 =
            // 36 sets bits 2 and 5 and redraws only the labels and the avatar.
            TopicList topicList = this.datas.get(position);
            // 第1位：内容、用户名、日期
            if ((command & 0x01) == 1) {
                SyooUtils.setGrayContent(holder.tvContent, topicList.getContentDesc());
                holder.tvUsername.setText(topicList.getUserName());
                holder.tvDate.setText(DateTimeUtils.postTime(topicList.getCreatDate()));
            }
            // 第2位：图片
            if ((command >> 1 & 0x01) == 1) {
                SyooUtils.setTopicImage(holder.gvImage, topicList.getImageList(), topicListener);
            }
            // 第3位：标签
            if ((command >> 2 & 0x01) == 1) {
                SyooUtils.setLabel(holder.tvLabel, topicList.getLabelInfos());
            }
            // 第4位：标题
            if ((command >> 3 & 0x01) == 1) {
                // The title helper also takes the isHadTop and isHadAnima flags, so a change to
                // either needs bit 3 to show.
                SyooUtils.setTitle(holder.tvTitle, topicList.isHadTop(), topicList.isHadAnima(), topicList.getTopicTitle());
            }
            // 第5位：赞、评论、查看数目
            if ((command >> 4 & 0x01) == 1) {
                holder.tvLike.setText(String.valueOf(topicList.getZanCount()));
                holder.tvSaw.setText(String.valueOf(topicList.getTopicSaw()));
                holder.tvTalk.setText(String.valueOf(topicList.getTopicTalks()));
            }
            // 第6位：头像
            if ((command >> 5 & 0x01) == 1) {
                // Avatar.get yields a drawable resource id for setImageResource, so no image
                // download is involved.
                int avatar = Avatar.get(topicList.getUserImage());
                holder.ivAvatar.setImageResource(avatar);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The full bind sets every group covered by payload bits 0 to 5, so a full rebind is a
        // valid fallback for any mask.
        TopicList topicList = this.datas.get(position);
        // 设置标题
        SyooUtils.setTitle(holder.tvTitle, topicList.isHadTop(),
                topicList.isHadAnima(), topicList.getTopicTitle());
        // 设置内容
        SyooUtils.setGrayContent(holder.tvContent, topicList.getContentDesc());
        // 设置头像
        int avatar = Avatar.get(topicList.getUserImage());
        holder.ivAvatar.setImageResource(avatar);
        // 设置用户名
        holder.tvUsername.setText(topicList.getUserName());
        // 设置发送日期
        holder.tvDate.setText(DateTimeUtils.postTime(topicList.getCreatDate()));
        // 设置赞、查看、评论数目
        holder.tvLike.setText(String.valueOf(topicList.getZanCount()));
        holder.tvSaw.setText(String.valueOf(topicList.getTopicSaw()));
        holder.tvTalk.setText(String.valueOf(topicList.getTopicTalks()));
        // 设置标签
        SyooUtils.setLabel(holder.tvLabel, topicList.getLabelInfos());
        // 设置图片
        SyooUtils.setTopicImage(holder.gvImage, topicList.getImageList(), topicListener);
        // 添加点击监听
        holder.itemView.setOnClickListener(v -> {
            // The position is taken at tap time and is RecyclerView.NO_POSITION if the row was
            // removed before the tap was handled.
            if (topicListener != null) {
                this.topicListener.onItemClick(holder.getBindingAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.datas.size();
    }

    public void setListener(TopicListener listener) {
        this.topicListener = listener;
    }

    // 列表监听器
    public interface TopicListener extends ImageListener, ItemListener {
    }

    /**
     * Looks up each child view once so binds, including frequent payload binds, avoid repeated
     * findViewById calls.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvTitle;
        private final TextView tvDate;
        private final TextView tvContent;
        private final TextView tvLabel;
        private final ImageView ivAvatar;
        private final TextView tvUsername;
        private final TextView tvSaw;
        private final TextView tvTalk;
        private final TextView tvLike;
        private final GridView gvImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.tvTitle = itemView.findViewById(R.id.tv_title);
            this.tvDate = itemView.findViewById(R.id.tv_date);
            this.tvContent = itemView.findViewById(R.id.tv_content);
            this.tvLabel = itemView.findViewById(R.id.tv_label);
            this.ivAvatar = itemView.findViewById(R.id.iv_avatar);
            this.tvUsername = itemView.findViewById(R.id.tv_username);
            this.tvSaw = itemView.findViewById(R.id.tv_saw);
            this.tvTalk = itemView.findViewById(R.id.tv_talk);
            this.tvLike = itemView.findViewById(R.id.tv_like);
            this.gvImage = itemView.findViewById(R.id.gv_image);
        }
    }
}
