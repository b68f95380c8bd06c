/*
 * Shows growth-rule strings one per row with the shared TextViewHolder; the list is kept by
 * reference, so changes to it appear after the caller notifies the adapter.
 */
package com.rallenor.club.app.welfare.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.app.common.holder.TextViewHolder;

import java.util.List;

/**
 * One line of rule text per row.
 */
public class GrowthRuleAdapter extends RecyclerView.Adapter<TextViewHolder> {
    private final List<String> datas;

    public GrowthRuleAdapter(final List<String> datas) {
        this.datas = datas;
    }

    @NonNull
    @Override
    public TextViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        final View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_welfare_rule, viewGroup, false);
        return new TextViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TextViewHolder viewHolder, int i) {
        // Only the text is set; rows have no click handling.
        viewHolder.setText(datas.get(i));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
