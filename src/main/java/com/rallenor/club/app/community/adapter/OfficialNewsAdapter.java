/*
 * Shows official news entries with a horizontal banner image, title, synopsis and read and like
 * counters. Full binds fill every view. Payload binds take an Integer bit mask and refresh only
 * the counters or icon states named by its bits, so a like or a view can update one row without
 * reloading its image. Row taps are reported to an ItemListener by adapter position.
 */
package com.rallenor.club.app.community.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.app.common.listener.ItemListener;
import com.rallenor.club.app.game.bean.resp.OfficialNews;
import com.rallenor.club.tool.ImageLoader;
import com.rallenor.club.tool.SyLog;

import java.util.List;

public class OfficialNewsAdapter extends RecyclerView.Adapter<OfficialNewsAdapter.ViewHolder> {

    /**
     * Shared with the caller; payload refreshes read the current item at the position, so the
     * caller updates fields in place before notifying.
     */
    private final List<OfficialNews> datas;
    private ItemListener itemListener;

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public OfficialNewsAdapter(List<OfficialNews> datas) {
        this.datas = datas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_official_info, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            OfficialNews news = this.datas.get(position);
            // Only the first payload is read. Bit 0 is the like count, bit 1 the read count, bit 4
            // the read icon and bit 5 the liked icon; other bits are ignored. For example, 0x21 =
            // 33 sets bits 0 and 5, updating the like count and the liked icon together.
            int command = (Integer) payloads.get(0);
            // Logs each incoming mask under the syoo_club tag so partial refreshes can be traced.
            SyLog.dt("syoo_club", "[News Payload] %s", command);
            // '赞' 数量
            if ((command & 0x01) == 1) {
                holder.tvLike.setText(String.valueOf(news.getZanNum()));
            }
            // 已读数量
            if ((command >> 1 & 0x01) == 1) {
                holder.tvRead.setText(String.valueOf(news.getSeeNum()));
            }
            // 是否已读
            if ((command >> 4 & 0x01) == 1) {
                holder.ivRead.setSelected(news.isHadSee());
            }
            // 是否已赞
            if ((command >> 5 & 0x01) == 1) {
                holder.ivLike.setSelected(news.isHadZan());
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The listener is checked here at bind time, not at tap time, so it must be set before
        // rows are bound for them to receive a click handler.
        OfficialNews news = this.datas.get(position);

        // 横向图片
        ImageLoader.loadHoriImage(holder.ivMain.getContext(), holder.ivMain,
                this.datas.get(position).getImageUrl(), 5);

        holder.tvTitle.setText(news.getOfficialTitle());
        holder.tvContent.setText(news.getSynopsis());
        // Counts are shown as plain decimal numbers, the same form the payload path writes.
        holder.tvRead.setText(String.valueOf(news.getSeeNum()));
        holder.tvLike.setText(String.valueOf(news.getZanNum()));

        // 设置是否「已读」和「已赞」
        holder.ivRead.setSelected(news.isHadSee());
        holder.ivLike.setSelected(news.isHadZan());

        // 添加点击监听，若从外部传入监听，则进行处理
        if (itemListener != null)
            holder.itemView.setOnClickListener(view -> this.itemListener.onItemClick(holder.getBindingAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return this.datas.size();
    }

    /**
     * Read and like each have an icon whose selected state marks the user's own action and a text
     * view holding the total.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ivMain;
        private final ImageView ivRead;
        private final ImageView ivLike;
        private final TextView tvTitle;
        private final TextView tvContent;
        private final TextView tvRead;
        private final TextView tvLike;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.ivMain = itemView.findViewById(R.id.iv_main);
            this.ivRead = itemView.findViewById(R.id.iv_read);
            this.ivLike = itemView.findViewById(R.id.iv_like);
            this.tvTitle = itemView.findViewById(R.id.tv_title);
            this.tvContent = itemView.findViewById(R.id.tv_content);
            this.tvRead = itemView.findViewById(R.id.tv_read);
            this.tvLike = itemView.findViewById(R.id.tv_like);
        }
    }
}
