/*
 * Lists account profile rows whose layout depends on each item's type. getItemViewType returns
 * that type, so RecyclerView passes it to onCreateViewHolder and reuses a holder only for rows of
 * the same type. The holder decides once which views are shown, and binding only fills values and
 * click handling. A payload of 2 refreshes just the content text.
 */
package com.rallenor.club.app.user.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.app.common.listener.ItemListener;
import com.rallenor.club.app.user.bean.ProfileItem;
import com.rallenor.club.constant.ViewType;

import java.util.List;

/**
 * 账号资料条目。文本行带箭头，图片行显示 resId，PROFILE_NOT_NEXT 行无箭头且不可点击
 */
public class ProfileAdapter extends RecyclerView.Adapter<ProfileAdapter.ViewHolder> {
    /**
     * The caller's list, kept by reference; each item's type decides the row layout.
     */
    private final List<ProfileItem> datas;
    private ItemListener itemListener;

    public ProfileAdapter(List<ProfileItem> datas) {
        this.datas = datas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_profile, parent, false);
        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Only the first payload is checked: [2] rewrites the content text, while any other
        // non-empty payload leaves the row as it was.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else if ((int) payloads.get(0) == 2) {
            // 2：内容文本变化
            holder.tvContent.setText(datas.get(position).getContent());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ProfileItem item = datas.get(position);
        holder.tvName.setText(item.getName());
        // Icon rows show resId in the image view; every other type writes the content text.
        if (holder.getItemViewType() == ViewType.PROFILE_ICON) {
            holder.ivContent.setImageResource(item.getResId());
        } else {
            holder.tvContent.setText(item.getContent());
        }
        // setOnClickListener(null) leaves the clickable flag as it was, so the flag is cleared
        // separately to keep the row from taking taps.
        if (holder.getItemViewType() == ViewType.PROFILE_NOT_NEXT) {
            holder.itemView.setOnClickListener(null);
            holder.itemView.setClickable(false);
        } else {
            // The position is read when the row is tapped, so it stays right after inserts or
            // moves.
            holder.itemView.setOnClickListener(v -> {
                if (itemListener != null) {
                    itemListener.onItemClick(holder.getBindingAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any type other than PROFILE_ICON and PROFILE_NOT_NEXT is shown as a text row with an
        // arrow.
        return datas.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvName;
        private final TextView tvContent;
        private final ImageView ivContent;

        public ViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            this.tvName = itemView.findViewById(R.id.tv_name);
            this.tvContent = itemView.findViewById(R.id.tv_content);
            this.ivContent = itemView.findViewById(R.id.iv_content);
            // The type is fixed per holder, so the parts it shows are set once here. RecyclerView
            // records it after this constructor, so getItemViewType() is read only when binding.
            boolean icon = viewType == ViewType.PROFILE_ICON;
            tvContent.setVisibility(icon ? View.GONE : View.VISIBLE);
            ivContent.setVisibility(icon ? View.VISIBLE : View.GONE);
            // INVISIBLE hides the arrow but keeps its space, unlike GONE.
            itemView.findViewById(R.id.iv_next)
                    .setVisibility(viewType == ViewType.PROFILE_NOT_NEXT ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
