/*
 * Binds SearchNews items into item_official_info rows showing image, title, synopsis, read and
 * like counts, and read and like states. A partial rebind driven by an int bit-mask payload
 * refreshes just the counts or states without reloading the image. Row taps go to an ItemListener
 * with the row's current position.
 */
package com.rallenor.club.app.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.app.common.listener.ItemListener;
import com.rallenor.club.app.search.bean.resp.SearchNews;
import com.rallenor.club.tool.ImageLoader;
import com.rallenor.club.tool.SyLog;

import java.util.List;

/**
 * 资讯-列表-适配器
 */
public class SearchNewsAdapter extends RecyclerView.Adapter<SearchNewsAdapter.ViewHolder> {

    /**
     * The caller's list is kept by reference, so changes show only after the matching notify call.
     */
    private final List<SearchNews> datas;
    private ItemListener itemListener;

    public SearchNewsAdapter(List<SearchNews> datas) {
        this.datas = datas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_official_info, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            // The base three-argument bind delegates to the full two-argument bind.
            super.onBindViewHolder(holder, position, payloads);
            return;
        }

        SearchNews news = datas.get(position);
        // Only the first payload is read, and it must be an Integer; any other payloads queued for
        // the row are not read here.
        int code = (int) payloads.get(0);
        SyLog.dt("syoo_club", "[News Payload] %s", code);
        // Bit 0 is the like count, bit 1 the read count, bit 4 the read icon and bit 5 the like
        // icon; for example 33 (binary 100001) updates the like count and the like icon.
        if ((code & 1) == 1) {
            // 更新点赞数量
            holder.tvLike.setText(String.valueOf(news.getZanNum()));
        }
        if (((code >> 1) & 1) == 1) {
            // 更新查看数量
            holder.tvRead.setText(String.valueOf(news.getSeeNum()));
        }
        // 0000 0000 0000 0000 0000 0000 0011 0000
        if (((code >> 4) & 1) == 1) {
            // 更新查看状态
            holder.ivRead.setSelected(news.isHadSee());
        }
        if (((code >> 5) & 1) == 1) {
            // 更新点赞状态
            holder.ivLike.setSelected(news.isHadZan());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SearchNews news = datas.get(position);
        ImageLoader.loadHoriImage(holder.ivMain.getContext(), holder.ivMain, datas.get(position).getImageUrl(), 5);
        holder.tvTitle.setText(news.getOfficialTitle());
        holder.tvContent.setText(news.getSynopsis());
        holder.tvRead.setText(String.valueOf(news.getSeeNum()));
        holder.tvLike.setText(String.valueOf(news.getZanNum()));

        holder.ivRead.setSelected(news.isHadSee());
        holder.ivLike.setSelected(news.isHadZan());

        // The listener is attached only when one is set at bind time; rows bound earlier get no
        // click handler.
        if (itemListener != null) {
            holder.itemView.setOnClickListener(view -> {
                // The position is looked up at click time, so it follows moves since binding.
                itemListener.onItemClick(holder.getBindingAdapterPosition());
            });
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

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
            ivMain = itemView.findViewById(R.id.iv_main);
            ivRead = itemView.findViewById(R.id.iv_read);
            ivLike = itemView.findViewById(R.id.iv_like);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvRead = itemView.findViewById(R.id.tv_read);
            tvLike = itemView.findViewById(R.id.tv_like);
        }
    }

    public void setItemListener(ItemListener listener) {
        this.itemListener = listener;
    }

}
