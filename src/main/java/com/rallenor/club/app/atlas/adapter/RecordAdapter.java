/*
 * Lists Record entries as two-column rows. The left column shows the record time as a date-time
 * string. The right column shows the item name with one attribute in brackets. Which attribute is
 * shown is fixed by the type given to the constructor. Rows get a background by position, with
 * even rows shaded, so the list alternates.
 */
package com.rallenor.club.app.atlas.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.app.atlas.bean.resp.Record;
import com.rallenor.club.utils.syoo.DateTimeUtils;

import java.util.List;

/**
 * 记录列表适配器
 */
public class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.ViewHolder> {
    // type = 1 右侧显示账号
    // type = 2 右侧显示物品等级
    private final int type;
    /**
     * Shared with the caller, who must notify the adapter after changing it.
     */
    private final List<Record> datas;

    /**
     * type is fixed for the adapter's life; any value other than 1 or 2 leaves the bracketed
     * attribute empty.
     */
    public RecordAdapter(int type, List<Record> datas) {
        this.type = type;
        this.datas = datas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_atlas_record, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Record record = datas.get(position);
        // 时间显示
        holder.tvLeft.setText(DateTimeUtils.getDateTimeStr(record.getTime()));

        // When itemInfo is null, tvRight is cleared in this bind.
        final Record.ItemInfo itemInfo = record.getItemInfo();
        if (itemInfo != null) {
            // The name comes from the item info, and the attribute comes from the item or the
            // record depending on type.
            final String itemName = itemInfo.getItemName();
            final String itemAttr;
            if (type == 2) {
                itemAttr = itemInfo.getItemLevel();
            } else if (type == 1) {
                itemAttr = record.getAccount();
            } else {
                itemAttr = "";
            }

            // 右侧显示的文本
            final String itemText = String.format("%s(%s)", itemName, itemAttr);

            holder.tvRight.setText(itemText);
        } else {
            holder.tvRight.setText("");
        }

        // 偶数位置的行设置背景色
        final int backgroundId;
        // Positions 0, 2, 4 get white_f0 and odd ones get transparent; both branches set a value
        // because a recycled holder keeps the last background.
        if (position % 2 == 0) {
            backgroundId = R.color.white_f0;
        } else {
            backgroundId = android.R.color.transparent;
        }
        holder.itemView.setBackgroundResource(backgroundId);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Caches the two text views so each bind skips findViewById.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvLeft;
        private final TextView tvRight;

        /**
         * Instantiates a new View holder.
         *
         * @param itemView the item view
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tvLeft = itemView.findViewById(R.id.tv_content_left);
            tvRight = itemView.findViewById(R.id.tv_content_right);
        }
    }
}
