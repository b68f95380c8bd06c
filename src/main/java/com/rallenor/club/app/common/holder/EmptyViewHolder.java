/*
 * Row holder that keeps the tv_content text view and the view type it was built for, so the
 * adapter can read that type back from the row.
 */
package com.rallenor.club.app.common.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;

public class EmptyViewHolder extends RecyclerView.ViewHolder {
    private final int viewType;
    private final TextView tvContent;

    public EmptyViewHolder(@NonNull View itemView, int viewType) {
        super(itemView);
        this.viewType = viewType;
        this.tvContent = itemView.findViewById(R.id.tv_content);
    }

    public TextView getTextView() {
        return tvContent;
    }

    public int getViewType() {
        return viewType;
    }
}
