/*
 * Draws growth records as two-column rows: a label from GrowthTask.get for the record type on the
 * left, the value on the right, and every other row shaded. It reads the given list by reference,
 * so the owner of that list must notify it of changes.
 */
package com.rallenor.club.app.welfare.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.app.welfare.bean.resp.GrowthRecord;
import com.rallenor.club.constant.GrowthTask;

import java.util.List;

public class GrowthAdapter extends RecyclerView.Adapter<GrowthAdapter.ViewHolder> {
    private final List<GrowthRecord> datas;

    public GrowthAdapter(final List<GrowthRecord> datas) {
        this.datas = datas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        final View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_atlas_record, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        GrowthRecord growthRecord = datas.get(i);

        viewHolder.tvLeft.setText(GrowthTask.get(growthRecord.getType()));
        // String.valueOf makes setText receive text; if getValue returns an int, passing it
        // directly would be read as a resource id.
        viewHolder.tvRight.setText(String.valueOf(growthRecord.getValue()));

        // Shading follows the position: rows 0, 2 and 4 get white_f0, while rows 1 and 3 get no
        // background.
        if (i % 2 == 0) {
            //设置背景色
            final Context context = viewHolder.itemView.getContext();
            viewHolder.itemView.setBackgroundColor(ResourcesCompat.getColor(
                    context.getResources(), R.color.white_f0, null));
        } else {
            // Cleared explicitly because a recycled holder may still carry the shaded background
            // from an even row.
            viewHolder.itemView.setBackground(null);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvLeft, tvRight;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvLeft = itemView.findViewById(R.id.tv_content_left);
            tvRight = itemView.findViewById(R.id.tv_content_right);
        }
    }
}
