/*
 * Shows the user's collected topics in a RecyclerView and, while manage mode is on, a check box on
 * each row. Rows read from the list given to the constructor, which is kept by reference, so later
 * changes to that list show after a notify. A full bind fills every view and sets the click
 * handlers. A bind with payloads ORs them into a bit mask, refreshes only the views whose bits are
 * set, and re-syncs the check box each time. setShowCheck flips manage mode and sends payload 0 to
 * every row, so only the boxes change.
 */
package com.rallenor.club.app.user.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.app.common.listener.ImageListener;
import com.rallenor.club.app.common.listener.ItemListener;
import com.rallenor.club.app.user.bean.resp.TopicManage;
import com.rallenor.club.constant.Avatar;
import com.rallenor.club.utils.syoo.DateTimeUtils;
import com.rallenor.club.utils.syoo.SyooUtils;

import java.util.List;

/**
 * 收藏的帖子，管理状态下显示多选框
 */
public class CollectTopicAdapter extends RecyclerView.Adapter<CollectTopicAdapter.ViewHolder> {

    /**
     * The caller's list, kept by reference; positions passed to the listener index into it.
     */
    private final List<TopicManage> datas;
    /**
     * Image taps use the value held at bind time, while row and check taps read this field when
     * they happen.
     */
    private CollectListener listener;
    /**
     * Manage mode: setCheck reads it for the box's visibility, and the row click handler reads it
     * to choose between checking the row and opening it.
     */
    private boolean showCheck;

    public CollectTopicAdapter(List<TopicManage> datas) {
        this.datas = datas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_collect_topic, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind; super routes it to the two-argument
        // onBindViewHolder.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            TopicManage topic = this.datas.get(position);
            // Payloads come from the fragment (2, check changed) and from user TopicDiff (bit
            // mask, 0 when only the check changed), so the box is synced on every payload.
            setCheck(holder, topic);
            // Each payload must be an Integer, since the cast unboxes it. Payloads merged since
            // the last bind are ORed together, e.g. [1, 16] gives 17, which refreshes the title
            // and the date.
            int command = 0;
            for (Object payload : payloads) {
                command |= (int) payload;
            }
            // 第1位：标题，第6位：置顶、精华
            if ((command & 1) != 0 || (command >> 5 & 1) != 0) {
                // Bit 6 (value 32) also redraws the title, because setTitle draws the top and
                // anima flags together with the text.
                SyooUtils.setTitle(holder.tvTitle, topic.isHadTop(), topic.isHadAnima(), topic.getTopicTitle());
            }
            // 第2位：内容
            if ((command >> 1 & 1) != 0) {
                SyooUtils.setGrayContent(holder.tvContent, topic.getContentDesc());
            }
            // 第3位：图片
            if ((command >> 2 & 1) != 0) {
                SyooUtils.setTopicImage(holder.gvImage, topic.getImageList(), listener);
            }
            // 第4位：标签
            if ((command >> 3 & 1) != 0) {
                SyooUtils.setLabel(holder.tvLabel, topic.getLabelInfos());
            }
            // 第5位：日期
            if ((command >> 4 & 1) != 0) {
                holder.tvDate.setText(DateTimeUtils.postTime(topic.getCreatDate()));
            }
            // 第7-9位：查看、赞、评论数目
            if ((command >> 6 & 0b111) != 0) {
                // The three counts share one test, e.g. command 128, with only the like bit set,
                // still rewrites all three texts.
                holder.tvSaw.setText(String.valueOf(topic.getTopicSaw()));
                holder.tvLike.setText(String.valueOf(topic.getZanCount()));
                holder.tvTalk.setText(String.valueOf(topic.getTopicTalks()));
            }
            // 第10位：用户名
            if ((command >> 9 & 1) != 0) {
                holder.tvUsername.setText(topic.getUserName());
            }
            // 第11位：头像
            if ((command >> 10 & 1) != 0) {
                holder.ivAvatar.setImageResource(Avatar.get(topic.getUserImage()));
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Fills every view from the topic; reached for a new or recycled holder and for changes
        // sent without a payload.
        TopicManage topic = this.datas.get(position);
        SyooUtils.setTitle(holder.tvTitle, topic.isHadTop(), topic.isHadAnima(), topic.getTopicTitle());
        SyooUtils.setGrayContent(holder.tvContent, topic.getContentDesc());
        holder.ivAvatar.setImageResource(Avatar.get(topic.getUserImage()));
        holder.tvUsername.setText(topic.getUserName());
        holder.tvDate.setText(DateTimeUtils.postTime(topic.getCreatDate()));
        holder.tvLike.setText(String.valueOf(topic.getZanCount()));
        holder.tvSaw.setText(String.valueOf(topic.getTopicSaw()));
        holder.tvTalk.setText(String.valueOf(topic.getTopicTalks()));
        SyooUtils.setLabel(holder.tvLabel, topic.getLabelInfos());
        SyooUtils.setTopicImage(holder.gvImage, topic.getImageList(), listener);
        setCheck(holder, topic);

        // Handlers are set again on every bind and read getBindingAdapterPosition at click time,
        // so a row moved since binding still reports its current index.
        holder.cbSelect.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCheckClick(holder.getBindingAdapterPosition());
            }
        });
        // In manage mode a tap on the row toggles the check instead of opening the topic.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                if (showCheck) {
                    listener.onCheckClick(holder.getBindingAdapterPosition());
                } else {
                    listener.onItemClick(holder.getBindingAdapterPosition());
                }
            }
        });
    }

    /**
     * Shared by full and partial binds, so the box always matches showCheck and the topic's
     * isCheck flag.
     */
    private void setCheck(ViewHolder holder, TopicManage topic) {
        holder.cbSelect.setVisibility(showCheck ? View.VISIBLE : View.GONE);
        holder.cbSelect.setChecked(topic.isCheck());
    }

    @Override
    public int getItemCount() {
        return this.datas.size();
    }

    /**
     * Serves image, check and item taps; set it before the first bind.
     */
    public void setListener(CollectListener listener) {
        this.listener = listener;
    }

    /**
     * Row click behaviour switches at once, since the handler reads showCheck on each tap; only
     * the box views need the notify.
     */
    public void setShowCheck(boolean show) {
        this.showCheck = show;
        // Payload 0 only re-syncs the check boxes.
        this.notifyItemRangeChanged(0, this.getItemCount(), 0);
    }

    /**
     * One listener for image taps (ImageListener), row taps (ItemListener) and check taps;
     * onCheckClick gets the adapter position.
     */
    public interface CollectListener extends ImageListener, ItemListener {
        void onCheckClick(int pos);
    }

    /**
     * Looks up each row view once per holder, so binds only set values.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        private final CheckBox cbSelect;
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
            this.cbSelect = itemView.findViewById(R.id.cb_select);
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
