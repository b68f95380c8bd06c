/*
 * Shows a list of strings, one row each, using item_common_text or a layout supplied by the
 * caller, and reports the tapped text through TextListener.
 */
package com.rallenor.club.app.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.app.common.holder.TextViewHolder;
import com.rallenor.club.app.search.listener.TextListener;

import java.util.List;

/**
 * 搜索-搜索列表-适配器
 */
public class SearchTextAdapter extends RecyclerView.Adapter<TextViewHolder> {

    /**
     * Layout inflated for every row, fixed at construction.
     */
    private final int resId;
    private final List<String> datas;
    private TextListener listener;

    public void setOnItemClickListener(TextListener listener) {
        this.listener = listener;
    }

    public SearchTextAdapter(List<String> datas) {
        this.datas = datas;
        this.resId = R.layout.item_common_text;
    }

    public SearchTextAdapter(List<String> datas, int resId) {
        this.datas = datas;
        this.resId = resId;
    }

    @NonNull
    @Override
    public TextViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(resId, parent, false);
        return new TextViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TextViewHolder holder, int position) {
        // The captured value makes a tap report the string bound to this row, not one read from
        // the list again later.
        final String value = datas.get(position);
        holder.getTextView().setText(value);
        holder.getTextView().setOnClickListener(view -> {
            // The listener is read at tap time, so one set after binding still gets clicks.
            if (listener != null) {
                listener.onTextClick(value);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

}
