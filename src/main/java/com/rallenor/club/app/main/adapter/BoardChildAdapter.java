/*
 * Shows one board's child sections as label chips. Each chip uses the label's own text and
 * background colours when the label has them, and otherwise goes back to the colours captured from
 * the inflated layout. A tap reports the chip's current position to the listener.
 */
package com.rallenor.club.app.main.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.app.common.holder.TextViewHolder;
import com.rallenor.club.app.common.listener.ItemListener;
import com.rallenor.club.app.community.bean.resp.Label;

import java.util.List;

/**
 * Child sections of one board, shown as a horizontal strip of label chips.
 */
public class BoardChildAdapter extends RecyclerView.Adapter<TextViewHolder> {
    private final List<Label> datas;
    private ItemListener listener;
    /**
     * Overwritten with each new holder. Every holder inflates the same layout, so the values stay
     * the layout's default chip colours.
     */
    private ColorStateList defaultTextColors;
    private ColorStateList defaultBackTint;

    public BoardChildAdapter(List<Label> datas) {
        this.datas = datas;
    }

    @NonNull
    @Override
    public TextViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_board_child, parent, false);
        TextViewHolder holder = new TextViewHolder(view);
        // Captured before any bind has changed this view, so these are the colours the layout
        // itself defines.
        defaultTextColors = holder.getTextView().getTextColors();
        defaultBackTint = holder.getTextView().getBackgroundTintList();
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull TextViewHolder holder, int position) {
        Label label = datas.get(position);
        holder.setText(label.getLabelName());
        // A label without colours keeps the layout's chip colours.
        String textColor = label.getLabelTextColor();
        String backColor = label.getLabelBackColor();
        if (textColor != null) {
            // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException
            // on a string it cannot parse.
            holder.getTextView().setTextColor(Color.parseColor(textColor));
        } else {
            // The reset is needed because holders are recycled; without it, a label with no colour
            // would keep the colour of the label bound there before.
            holder.getTextView().setTextColor(defaultTextColors);
        }
        if (backColor != null) {
            // The colour goes in as a background tint, so the chip keeps the shape of its layout
            // background.
            holder.getTextView().setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(backColor)));
        } else {
            holder.getTextView().setBackgroundTintList(defaultBackTint);
        }
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read at tap time, so it still matches the list after items move.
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
}
