/*
 * Binds goods items to rows of a RecyclerView, each with a rounded image, name, price in points
 * and stock, and reports row clicks to an optional ItemListener. The adapter keeps the list it was
 * given, so the owner changes that list and then calls the notify methods itself.
 */
package com.rallenor.club.app.goods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.app.common.listener.ItemListener;
import com.rallenor.club.app.goods.bean.Goods;
import com.rallenor.club.tool.ImageLoader;
import com.rallenor.club.utils.ScreenUtils;

import java.util.List;

public class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.ViewHolder> {

    private final List<Goods> datas;
    /**
     * May stay null, in which case clicks are ignored. It is read at click time, so setting it
     * after binding still takes effect.
     */
    private ItemListener listener;

    public GoodsAdapter(List<Goods> datas) {
        this.datas = datas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Goods goods = datas.get(position);
        Context context = holder.ivContent.getContext();
        // 5 dp converted to pixels for the current screen density, used as the image corner
        // radius.
        int radius = ScreenUtils.dp2px(context, 5);
        ImageLoader.loadImage(context, holder.ivContent, goods.getImage(), radius);

        holder.tvName.setText(goods.getName());
        holder.tvPrice.setText(String.format("%s 积分", goods.getPrice()));
        holder.tvStock.setText(String.format("库存 %s", goods.getStock()));

        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is looked up at click time instead of using the bound position, so
                // rows moved since binding report their current index. It can be
                // RecyclerView.NO_POSITION if the row is being removed.
                listener.onItemClick(holder.getBindingAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView ivContent;
        private final TextView tvName;
        private final TextView tvPrice;
        private final TextView tvStock;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivContent = itemView.findViewById(R.id.iv_content);
            tvName = itemView.findViewById(R.id.tv_name);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvStock = itemView.findViewById(R.id.tv_stock);
        }
    }
}
