/*
 * Shows BrowseTopic records as topic feed rows with title, gray summary, avatar, author, post
 * time, like, view and reply counts, labels and an image grid. Each record stores its labels and
 * images as JSON text, and every bind parses that text into lists before handing them to SyooUtils
 * helpers. One BrowseListener, set through setListener, receives both the grid's image events and
 * taps on whole rows. The adapter keeps the caller's list, so any change to it needs a matching
 * notify call.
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.rallenor.club.R;
import com.rallenor.club.app.common.bean.resp.Content;
import com.rallenor.club.app.common.listener.ImageListener;
import com.rallenor.club.app.common.listener.ItemListener;
import com.rallenor.club.app.community.bean.resp.Label;
import com.rallenor.club.common.database.BrowseTopic;
import com.rallenor.club.constant.Avatar;
import com.rallenor.club.utils.syoo.DateTimeUtils;
import com.rallenor.club.utils.syoo.SyooUtils;

import java.util.List;

public class BrowseTopicAdapter extends RecyclerView.Adapter<BrowseTopicAdapter.ViewHolder> {

    /**
     * This listener may be null, and row taps are then ignored. Each bind passes its current value
     * to the image grid, so set it before rows are bound; rows bound earlier received the old
     * value until they are rebound.
     */
    private BrowseListener browseListener;

    private final List<BrowseTopic> datas;

    public BrowseTopicAdapter(List<BrowseTopic> datas) {
        this.datas = datas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_topic, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Only a full bind, with an empty payload list, redraws the row. A notify that carries a
        // payload leaves the row's views as they are.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BrowseTopic item = datas.get(position);

        SyooUtils.setTitle(holder.tvTitle, item.getHadTop(), item.getHadAnima(), item.getTopicTitle());
        SyooUtils.setGrayContent(holder.tvContent, item.getContentDesc());
        holder.ivAvatar.setImageResource(Avatar.get(item.getUserImage()));
        holder.tvUsername.setText(item.getUserName());
        holder.tvDate.setText(DateTimeUtils.postTime(item.getCreatDate()));
        // The counts are written as plain numbers, including zero.
        holder.tvLike.setText(String.valueOf(item.getZanCount()));
        holder.tvSaw.setText(String.valueOf(item.getTopicSaw()));
        holder.tvTalk.setText(String.valueOf(item.getTopicTalks()));

        // getLabelInfos holds a JSON array. fastjson turns it into a List<Label> through an
        // anonymous TypeReference, which keeps the generic element type that a plain class
        // argument would lose.
        List<Label> labels = JSON.parseObject(item.getLabelInfos(), new TypeReference<List<Label>>() { });
        SyooUtils.setLabel(holder.tvLabel, labels);

        // The image list is parsed the same way, and the grid helper receives the listener for
        // image events.
        List<Content> contents = JSON.parseObject(item.getImageList(), new TypeReference<List<Content>>() { });
        SyooUtils.setTopicImage(holder.gvImage, contents, browseListener);

        holder.itemView.setOnClickListener(v -> {
            if (browseListener != null) {
                // The position is read when the tap happens, not when the row is bound. It
                // therefore stays correct after items above the row are inserted or removed. It
                // can be RecyclerView.NO_POSITION while a layout change is pending.
                browseListener.onItemClick(holder.getBindingAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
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

        private final GridView gvImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvTitle = itemView.findViewById(R.id.tv_title);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvContent = itemView.findViewById(R.id.tv_content);

            tvLabel = itemView.findViewById(R.id.tv_label);

            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            tvUsername = itemView.findViewById(R.id.tv_username);
            tvSaw = itemView.findViewById(R.id.tv_saw);
            tvTalk = itemView.findViewById(R.id.tv_talk);
            tvLike = itemView.findViewById(R.id.tv_like);

            gvImage = itemView.findViewById(R.id.gv_image);
        }
    }

    public void setListener(BrowseListener browseListener) {
        this.browseListener = browseListener;
    }

    /**
     * Joins the image and item callbacks so one object can serve both the grid and the row.
     */
    public interface BrowseListener extends ImageListener, ItemListener { }
}
