/*
 * Row holder that caches the tv_content text view once and lets the adapter set its text directly
 * or reach the view.
 */
package com.rallenor.club.app.common.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;

public class TextViewHolder extends RecyclerView.ViewHolder {
    private final TextView tvContent;

    public TextViewHolder(@NonNull View itemView) {
        super(itemView);
        this.tvContent = itemView.findViewById(R.id.tv_content);
    }

    public TextView getTextView() {
        return tvContent;
    }

    /**
     * Throws if the layout had no tv_content, since the field is then null.
     */
    public void setText(CharSequence str) {
        tvContent.setText(str);
    }
}
