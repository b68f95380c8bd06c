/*
 * Lists the gifts of one pack, each with name, image, cost text and a claim button. It shows at
 * most COUNT rows until expanded. getItemCount derives the visible count from the list size and
 * the expand flag. clickDrop flips the flag and reports the extra rows as inserted or removed, so
 * the count and the notifications agree. Claim taps go to an optional GiftPackListener with the
 * row position.
 */
package com.rallenor.club.app.welfare.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.app.game.bean.resp.Gift;
import com.rallenor.club.tool.ImageLoader;

import java.util.List;

public class GiftPackAdapter extends RecyclerView.Adapter<GiftPackAdapter.ViewHolder> {
    public static final int COUNT = 2;
    private final List<Gift> datas;
    private final Context context;
    private GiftPackListener giftItemListener;
    /**
     * False means collapsed; only clickDrop changes it, and only when there are more than COUNT
     * gifts.
     */
    private boolean expand;

    public GiftPackAdapter(Context context, final List<Gift> datas) {
        this.context = context;
        this.datas = datas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        final View view = LayoutInflater.from(context)
                .inflate(R.layout.item_welfare_gift, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        Gift gift = datas.get(i);

        ImageLoader.loadImage(context, viewHolder.ivIcon, gift.getGiftImage());
        viewHolder.tvContent.setText(gift.getGiftName());
        viewHolder.tvDesc.setText(String.format("消耗积分值：%s", gift.getReceiveValues()));
        // Both branches set the text and the background, because recycled holders keep those from
        // a previous row.
        if (gift.getHadUsedUser()) {
            viewHolder.btnExchange.setText("已领取");
            viewHolder.btnExchange.setBackground(ResourcesCompat.getDrawable(context.getResources(),
                    R.drawable.bg_gray_c9_16, null));
        } else {
            viewHolder.btnExchange.setText("领取");
            viewHolder.btnExchange.setBackground(ResourcesCompat.getDrawable(context.getResources(),
                    R.drawable.bg_blue_16, null));
        }
        viewHolder.btnExchange.setOnClickListener(v -> {
            if (giftItemListener != null) {
                // The position is read at click time, so it matches the row even after expanding
                // or collapsing.
                giftItemListener.onExchangeClick(viewHolder.getBindingAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        final int size = datas.size();
        // Example: 5 gifts give 2 when collapsed and 5 when expanded; 2 gifts give 2 either way.
        return size > COUNT && !expand ? COUNT : size;
    }

    public void clickDrop() {
        // With COUNT or fewer gifts every row already shows, so the flag is left alone and nothing
        // is notified.
        if (datas.size() > COUNT) {
            expand = !expand;
            if (expand) {
                // With 5 gifts this inserts 3 rows starting at position 2, and collapsing removes
                // the same 3.
                notifyItemRangeInserted(COUNT, datas.size() - COUNT);
            } else {
                notifyItemRangeRemoved(COUNT, datas.size() - COUNT);
            }
        }
    }

    public void setGiftItemListener(GiftPackListener giftItemListener) {
        this.giftItemListener = giftItemListener;
    }

    public interface GiftPackListener {
        /**
         * 领取积分兑换
         */
        void onExchangeClick(int pos);
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ivIcon;
        private final TextView tvContent, tvDesc;
        private final Button btnExchange;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_content);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvDesc = itemView.findViewById(R.id.tv_desc);
            btnExchange = itemView.findViewById(R.id.btn_exchange);
        }
    }
}
