/*
 * Binds each element of a caller-owned list to an item_demo row through TextViewHolder, showing
 * its String.valueOf text. A tapped row's position goes to the ItemListener, if one is set.
 */
package com.rallenor.club.app.demo.adapter;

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
 * Demo rows, one text line each. A null element shows a placeholder row.
 */
public class DemoAdapter extends RecyclerView.Adapter<TextViewHolder> {
    /**
     * Used only to inflate rows.
     */
    private final Context context;
    private final List<Object> datas;
    private ItemListener itemListener;

    public DemoAdapter(Context context, List<Object> datas) {
        this.context = context;
        this.datas = datas;
    }

    @NonNull
    @Override
    public TextViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_demo, parent, false);
        return new TextViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TextViewHolder holder, int position) {
        Object data = datas.get(position);
        // For example, the Integer 5 shows "5", and a null element shows the placeholder text.
        holder.setText(data == null ? "暂无资料" : String.valueOf(data));
        holder.itemView.setOnClickListener(v -> {
            if (itemListener != null) {
                // Read at tap time, so it stays right after rows move; it is -1 while the row is
                // being removed.
                itemListener.onItemClick(holder.getBindingAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Taps are ignored until a listener is set.
     */
    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }
}
