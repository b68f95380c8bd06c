/*
 * Binds EquityItem rows, each a text view with its icon drawn above the text and an activated
 * state, and reports row taps through an optional ItemListener. The list is held by reference, so
 * whoever changes it must also notify the adapter.
 */
package com.rallenor.club.app.welfare.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.app.common.listener.ItemListener;
import com.rallenor.club.app.welfare.bean.item.EquityItem;

import java.util.List;

public class EquityAdapter extends RecyclerView.Adapter<EquityAdapter.ViewHolder> {
    private final List<EquityItem> datas;
    private ItemListener itemListener;

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public EquityAdapter(final List<EquityItem> datas) {
        this.datas = datas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        final View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_welfare_equity, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        final EquityItem equityItem = datas.get(i);

        viewHolder.tvContent.setText(equityItem.getContent());
        viewHolder.tvContent.setCompoundDrawablesWithIntrinsicBounds(
                0, equityItem.getResId(), 0, 0);
        // Activated state lets the layout's state-based resources change how the item looks.
        viewHolder.tvContent.setActivated(equityItem.isActived());
        viewHolder.itemView.setOnClickListener(v -> {
            if (itemListener != null) {
                // The position is read at click time rather than taken from i, so it stays right
                // after items move. With no listener set, taps are ignored.
                itemListener.onItemClick(viewHolder.getBindingAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvContent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }
}
