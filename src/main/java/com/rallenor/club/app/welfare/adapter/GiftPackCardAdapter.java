/*
 * Shows one card per GiftPack: a title, a nested gift list and a "more" control. Each bind builds
 * a new GiftPackAdapter over the pack's gifts, so expansion state belongs to that inner adapter,
 * and a rebound card starts collapsed. An inner claim tap becomes the card's position plus the
 * gift's position, passed to the single CardListener.
 */
package com.rallenor.club.app.welfare.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.app.game.bean.resp.Gift;
import com.rallenor.club.app.game.bean.resp.GiftPack;

import java.util.List;

public class GiftPackCardAdapter extends RecyclerView.Adapter<GiftPackCardAdapter.ViewHolder> {
    public static final int COUNT = 2;
    private final List<GiftPack> datas;
    private CardListener cardListener;

    public GiftPackCardAdapter(final List<GiftPack> datas) {
        this.datas = datas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        final View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_welfare_gift_card, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        final GiftPack giftPack = datas.get(i);
        final Context context = viewHolder.rvContent.getContext();
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context,
                RecyclerView.VERTICAL, false);
        // A fresh layout manager is set on each bind, since the inner RecyclerView is reused
        // across packs.
        viewHolder.rvContent.setLayoutManager(layoutManager);
        final List<Gift> giftInfo = giftPack.getGiftInfo();
        // The inner adapter reads giftInfo by reference; its size is checked again below to decide
        // on the "more" control.
        final GiftPackAdapter adapter = new GiftPackAdapter(context, giftInfo);
        adapter.setGiftItemListener(pos ->
                {
                    if (cardListener != null) {
                        // Both positions are read at tap time: the card's from this holder, the
                        // gift's from the inner adapter. If cardListener is null, taps are
                        // ignored.
                        cardListener.onExchangeClick(viewHolder.getBindingAdapterPosition(), pos);
                    }
                }
        );
        viewHolder.rvContent.setAdapter(adapter);

        viewHolder.tvTitle.setText(giftPack.getGameName());

        // Uses the same threshold as GiftPackAdapter.COUNT (both 2). With 2 or fewer gifts nothing
        // is hidden, so the control is removed. Visibility is set in both branches because the
        // holder is recycled.
        if (giftInfo.size() <= COUNT) {
            viewHolder.tvMore.setVisibility(View.GONE);
        } else {
            viewHolder.tvMore.setVisibility(View.VISIBLE);
            // The listener targets this bind's adapter and replaces any one left from an earlier
            // bind.
            viewHolder.tvMore.setOnClickListener(v -> adapter.clickDrop());
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setCardItemListener(CardListener cardListener) {
        this.cardListener = cardListener;
    }

    public interface CardListener {
        /**
         * 领取积分兑换
         *
         * @param pos    礼包位置
         * @param suPos  礼包子位置
         */
        void onExchangeClick(int pos, int suPos);
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvTitle;
        private final RecyclerView rvContent;
        private final TextView tvMore;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            rvContent = itemView.findViewById(R.id.rv_content);
            tvMore = itemView.findViewById(R.id.tv_more_gift_pack);
        }
    }
}
