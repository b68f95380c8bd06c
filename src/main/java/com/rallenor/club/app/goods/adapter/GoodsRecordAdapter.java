/*
 * Shows a caller-owned list of ExchangeRecord as read-only rows from item_goods_record; no click
 * handling is set. Each bind formats the count, the points total and the creation time into text.
 */
package com.rallenor.club.app.goods.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.app.goods.bean.ExchangeRecord;
import com.rallenor.club.utils.syoo.DateTimeUtils;

import java.util.List;

/**
 * Exchange record rows: goods name, count, total points and the exchange time.
 */
public class GoodsRecordAdapter extends RecyclerView.Adapter<GoodsRecordAdapter.ViewHolder> {

    /**
     * Held by reference; the caller notifies the adapter after changing it.
     */
    private final List<ExchangeRecord> datas;

    public GoodsRecordAdapter(List<ExchangeRecord> datas) {
        this.datas = datas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_record, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ExchangeRecord record = datas.get(position);
        holder.tvName.setText(record.getGoodsName());
        // %s prints whatever getNumber returns, e.g. 3 gives "x3".
        holder.tvCount.setText(String.format("x%s", record.getNumber()));
        // For example, a total of 1500 shows "1500 积分".
        holder.tvTotal.setText(String.format("%s 积分", record.getTotalAmount()));
        // A null time shows empty text instead of calling the formatter, which also clears any
        // date left over from a recycled row.
        holder.tvDate.setText(record.getCreateTime() == null ? "" : DateTimeUtils.getDateTimeStr(record.getCreateTime()));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Caches the four TextViews once per inflated row, so each bind only sets their text.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvName;
        private final TextView tvCount;
        private final TextView tvTotal;
        private final TextView tvDate;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvCount = itemView.findViewById(R.id.tv_count);
            tvTotal = itemView.findViewById(R.id.tv_total);
            tvDate = itemView.findViewById(R.id.tv_date);
        }
    }
}
