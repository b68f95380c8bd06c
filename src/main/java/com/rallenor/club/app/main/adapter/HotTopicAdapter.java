/*
 * Binds TopicList entries to topic cards showing a title with top and animation flags, gray
 * content, an avatar, the user name, the post time formatted relative to now, like, view and reply
 * counts, labels and an image grid, most of it through SyooUtils helpers. Row 0 also shows a
 * header section whose "all" control calls onAllClick. The single HotTopicListener covers three
 * kinds of event: taps on a topic body, taps on the header, and image events passed into the image
 * grid.
 */
package com.rallenor.club.app.main.adapter;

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

public class HotTopicAdapter extends RecyclerView.Adapter<HotTopicAdapter.ViewHolder> {
    private final List<TopicList> datas;
    private HotTopicListener topicListener;

    public HotTopicAdapter(List<TopicList> datas) {
        this.datas = datas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_hot_topic, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TopicList topicList = datas.get(position);
        // Runs on every bind because holders are recycled: a holder that showed the header at row
        // 0 must hide it when reused for a later row.
        setTop(holder, position);
        SyooUtils.setTitle(holder.tvTitle, topicList.isHadTop(), topicList.isHadAnima(), topicList.getTopicTitle());
        SyooUtils.setGrayContent(holder.tvContent, topicList.getContentDesc());
        holder.ivAvatar.setImageResource(Avatar.get(topicList.getUserImage()));
        holder.tvUsername.setText(topicList.getUserName());
        holder.tvDate.setText(DateTimeUtils.postTime(topicList.getCreatDate()));
        // Counts go through String.valueOf because TextView.setText(int) would treat a bare int as
        // a string resource id.
        holder.tvLike.setText(String.valueOf(topicList.getZanCount()));
        holder.tvSaw.setText(String.valueOf(topicList.getTopicSaw()));
        holder.tvTalk.setText(String.valueOf(topicList.getTopicTalks()));
        SyooUtils.setLabel(holder.tvLabel, topicList.getLabelInfos());
        // The listener passed here is the value of topicListener at bind time, unlike the click
        // lambdas, which read the field when tapped; calling setListener before the list first
        // binds makes sure the grid gets it.
        SyooUtils.setTopicImage(holder.gvImage, topicList.getImageList(), topicListener);
        // The position is looked up at tap time, so it stays right after rows shift.
        holder.topic.setOnClickListener(v -> {
            if (topicListener != null)
                topicListener.onItemClick(holder.getBindingAdapterPosition());
        });
    }

    /**
     * Only position 0 shows the header and wires tvAll. Other positions set the header to GONE and
     * leave any old click listener on tvAll in place, but a hidden view cannot be tapped.
     */
    private void setTop(ViewHolder holder, int position) {
        if (position == 0) {
            holder.top.setVisibility(View.VISIBLE);
            holder.tvAll.setOnClickListener(view -> {
                if (topicListener != null) {
                    topicListener.onAllClick(holder.getBindingAdapterPosition());
                }
            });
        } else {
            holder.top.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setListener(HotTopicListener topicListener) {
        this.topicListener = topicListener;
    }

    /**
     * Combines the image and item callbacks, so one object handles every event this adapter emits.
     */
    public interface HotTopicListener extends ImageListener, ItemListener {
        void onAllClick(int position);
    }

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
        private final TextView tvAll;
        private final GridView gvImage;
        /**
         * Header container; it is visible only while the holder is bound to row 0.
         */
        private final View top;
        private final View topic;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            top = itemView.findViewById(R.id.layout_top);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvLabel = itemView.findViewById(R.id.tv_label);
            gvImage = itemView.findViewById(R.id.gv_image);
            topic = itemView.findViewById(R.id.topic_layout);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            tvUsername = itemView.findViewById(R.id.tv_username);
            tvSaw = itemView.findViewById(R.id.tv_saw);
            tvTalk = itemView.findViewById(R.id.tv_talk);
            tvLike = itemView.findViewById(R.id.tv_like);
            tvAll = itemView.findViewById(R.id.tv_all);
        }
    }
}
