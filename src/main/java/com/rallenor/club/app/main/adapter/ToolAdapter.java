/*
 * Shows IconItem entries as icon-and-text tiles inflated from item_tool and filled through the
 * shared BaseViewHolder. Taps go to an ItemListener with the tile's current position.
 */
package com.rallenor.club.app.main.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.app.common.holder.BaseViewHolder;
import com.rallenor.club.app.common.item.IconItem;
import com.rallenor.club.app.common.listener.ItemListener;

import java.util.List;

public class ToolAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private final List<IconItem> datas;
    private ItemListener itemListener;

    public ToolAdapter(List<IconItem> datas) {
        this.datas = datas;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tool, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        IconItem item = datas.get(position);
        holder.setText(item.getContent());
        holder.setImage(item.getImageRes());
        // The position comes from getBindingAdapterPosition at tap time, so it follows inserts and
        // removals; it can be RecyclerView.NO_POSITION for a holder that is no longer bound.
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

    /**
     * The field is read on each tap, so the listener can be set or replaced at any time and takes
     * effect on the next tap.
     */
    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }
}
