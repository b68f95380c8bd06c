/*
 * Turns each CardItem into a card with a title, an icon drawn to the left of the title, and a
 * four-column grid of its IconItems rendered by a nested UserIconAdapter. A tap on a grid icon
 * reaches the single Item2Listener with the card's current position and the icon's index inside
 * that card. The layout manager and nested adapter are rebuilt on each bind, while the spacing
 * decoration is added only once per holder.
 */
package com.rallenor.club.app.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.app.common.decoration.SpaceGridDecoration;
import com.rallenor.club.app.common.item.CardItem;
import com.rallenor.club.app.common.listener.Item2Listener;
import com.rallenor.club.utils.ScreenUtils;

import java.util.List;

public class UserCardAdapter extends RecyclerView.Adapter<UserCardAdapter.ViewHolder> {
    private final List<CardItem> datas;
    private Item2Listener listener;

    public UserCardAdapter(List<CardItem> datas) {
        this.datas = datas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_card, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CardItem data = datas.get(position);
        holder.tvContent.setText(data.getTitle());
        // Only the left slot gets a drawable; 0 for the other three slots clears any drawable a
        // recycled holder had there.
        holder.tvContent.setCompoundDrawablesWithIntrinsicBounds(data.getResId(), 0, 0, 0);
        Context context = holder.rvContent.getContext();
        // A new layout manager and adapter are set on every bind, so a recycled holder always
        // shows the current card's icons.
        holder.rvContent.setLayoutManager(new GridLayoutManager(context, 4, RecyclerView.VERTICAL, false));
        UserIconAdapter adapter = new UserIconAdapter(data.getIcons());
        // The card position is looked up at tap time, and position1 is the icon index reported by
        // the nested adapter.
        adapter.setItemListener(position1 -> {
            if (listener != null) {
                listener.onItemClick(holder.getBindingAdapterPosition(), position1);
            }
        });
        holder.rvContent.setAdapter(adapter);
        int space13 = ScreenUtils.dp2px(context, 13);
        int space20 = ScreenUtils.dp2px(context, 20);
        // Decorations stack, so adding one on every bind would grow the spacing each time a holder
        // is reused; the count check adds it only on the holder's first bind.
        if (holder.rvContent.getItemDecorationCount() == 0) {
            holder.rvContent.addItemDecoration(new SpaceGridDecoration(space13, space13, space20, 0, space20, 0));
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setListener(Item2Listener listener) {
        this.listener = listener;
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvContent;
        private final RecyclerView rvContent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_content);
            rvContent = itemView.findViewById(R.id.rv_content);
        }
    }
}
