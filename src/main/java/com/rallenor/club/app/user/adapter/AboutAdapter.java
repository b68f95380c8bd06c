/*
 * Lists the About screen's titles, one string per row. A tap passes the row's current adapter
 * position to an optional ItemListener. The string list is held by reference and read on every
 * bind and count.
 */
package com.rallenor.club.app.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.app.common.holder.TextViewHolder;
import com.rallenor.club.app.common.listener.ItemListener;

import java.util.List;

/**
 * 关于页面的条目，每行一个标题和箭头
 */
public class AboutAdapter extends RecyclerView.Adapter<TextViewHolder> {
    private final Context context;
    private final List<String> datas;
    private ItemListener itemListener;

    public AboutAdapter(Context context, List<String> datas) {
        this.context = context;
        this.datas = datas;
    }

    @NonNull
    @Override
    public TextViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_about, parent, false);
        return new TextViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TextViewHolder holder, int position) {
        holder.setText(datas.get(position));
        // The listener field is read when the row is clicked, so setting it after the rows are
        // bound still takes effect.
        holder.itemView.setOnClickListener(v -> {
            if (itemListener != null) {
                // The position is taken when the row is clicked, so it matches the row after moves
                // or inserts.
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
}
