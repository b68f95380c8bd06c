/*
 * Lists strategy entries, with each row's title and image set through BaseViewHolder. A tap on a
 * row goes to an ItemListener as that row's current adapter position.
 */
package com.rallenor.club.app.game.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.app.common.holder.BaseViewHolder;
import com.rallenor.club.app.common.listener.ItemListener;
import com.rallenor.club.app.game.bean.resp.StrategyInfo;

import java.util.List;

/**
 * 游戏 —— 专题攻略 adapter
 */
public class StrategyAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Held by reference and read by position, so caller edits need a matching notify call.
     */
    private final List<StrategyInfo> datas;
    private ItemListener itemListener;

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public StrategyAdapter(List<StrategyInfo> datas) {
        this.datas = datas;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_strategy, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        StrategyInfo strategyInfo = datas.get(position);

        holder.setText(strategyInfo.getTitleName());
        holder.setImage(strategyInfo.getStrategyImg(), 1);

        // Set on every bind. The position is read when tapped, so it stays correct after rows
        // move. Taps are ignored while no listener is set.
        holder.itemView.setOnClickListener(v -> {
            if (null != itemListener) {
                itemListener.onItemClick(holder.getBindingAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

}
