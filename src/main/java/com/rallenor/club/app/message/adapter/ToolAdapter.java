/*
 * Shows a list of IconItem entries as RecyclerView rows, each a text label with its icon drawn
 * above it. Clicking a row reports the row position to an optional ItemListener.
 */
package com.rallenor.club.app.message.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.app.common.item.IconItem;
import com.rallenor.club.app.common.listener.ItemListener;

import java.util.List;

public class ToolAdapter extends RecyclerView.Adapter<ToolAdapter.ViewHolder> {

    /**
     * The list is held by reference: its size and items are read again on every count and bind.
     */
    private final List<IconItem> datas;
    private ItemListener itemListener;

    public ToolAdapter(List<IconItem> datas) {
        this.datas = datas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_tool, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final IconItem iconItem = datas.get(position);

        holder.tvContent.setText(iconItem.getContent());
        // Only the top slot gets a drawable, so the icon sits above the text; 0 leaves the other
        // sides empty.
        holder.tvContent.setCompoundDrawablesWithIntrinsicBounds(0, iconItem.getImageRes(), 0, 0);
        // The position is captured at bind time, but the listener field is read at click time, so
        // a listener set later takes effect without rebinding.
        holder.itemView.setOnClickListener(v -> {
            if (itemListener != null) {
                itemListener.onItemClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Passing null makes row clicks do nothing.
     */
    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvContent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The holder looks up the label once, so each bind reuses it without another
            // findViewById.
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }
}
