/*
 * Shows gift cards, each with a title, a horizontal nested list of gift items drawn by
 * GiftItemAdapter, and a receive button. Taps on the button go to CardListener as the card's
 * position. On every bind a card gets a fresh layout manager and inner adapter, but its spacing
 * decoration only once.
 */
package com.rallenor.club.app.game.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.app.common.decoration.SpaceLinearDecoration;
import com.rallenor.club.app.common.listener.ItemListener;
import com.rallenor.club.app.game.bean.resp.Gift;
import com.rallenor.club.app.game.bean.resp.GiftInfo;
import com.rallenor.club.utils.ScreenUtils;

import java.util.List;

/**
 * 游戏 —— 游戏详情福利模块 礼品卡 adapter
 */
public class GiftCardAdapter extends RecyclerView.Adapter<GiftCardAdapter.CardViewHolder> {
    private final List<Gift> datas;
    private CardListener cardListener;

    public GiftCardAdapter(List<Gift> datas) {
        this.datas = datas;
    }

    @NonNull
    @Override
    public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_gift_card, parent, false);
        return new CardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CardViewHolder holder, int position) {
        Gift gift = datas.get(position);
        holder.tvTitle.setText(gift.getGiftName());

        Context context = holder.rvContent.getContext();
        // A new horizontal layout manager replaces the holder's previous one on every bind.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        holder.rvContent.setLayoutManager(layoutManager);
        // The decoration receives 0 dp and 8 dp, converted to pixels for this screen, in that
        // order.
        int startPadding = ScreenUtils.dp2px(context, 0);
        int endPadding = ScreenUtils.dp2px(context, 8);
        // 复用的holder已有分割线，不重复添加
        if (holder.rvContent.getItemDecorationCount() == 0)
            holder.rvContent.addItemDecoration(new SpaceLinearDecoration(startPadding, endPadding));

        List<GiftInfo> giftInfo = gift.getGiftInfo();
        if (null != giftInfo) {
            GiftItemAdapter giftItemAdapter = new GiftItemAdapter(giftInfo);
            // A new inner adapter is built each bind over the gift's own list, held by reference.
            holder.rvContent.setAdapter(giftItemAdapter);
        } else {
            // Clearing the adapter keeps a recycled card from showing the previous gift's items
            // when this gift has none.
            holder.rvContent.setAdapter(null);
        }

        holder.btnReceive.setOnClickListener(v -> {
            // The position is read at tap time, so it follows moves; it can be
            // RecyclerView.NO_POSITION during removal.
            if (null != cardListener)
                cardListener.onReceiveClick(holder.getBindingAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setCardItemListener(CardListener cardListener) {
        this.cardListener = cardListener;
    }

    /**
     * Because this extends ItemListener, an implementation also carries ItemListener's callbacks,
     * though this adapter calls only onReceiveClick.
     */
    public interface CardListener extends ItemListener {
        void onReceiveClick(int position);
    }

    static class CardViewHolder extends RecyclerView.ViewHolder {
        private final Button btnReceive;
        private final RecyclerView rvContent;
        private final TextView tvTitle;

        public CardViewHolder(@NonNull View itemView) {
            super(itemView);

            tvTitle = itemView.findViewById(R.id.tv_title);
            rvContent = itemView.findViewById(R.id.rv_content);
            btnReceive = itemView.findViewById(R.id.btn_receive);
        }
    }
}
