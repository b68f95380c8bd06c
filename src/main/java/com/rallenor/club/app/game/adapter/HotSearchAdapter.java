/*
 * Shows HotSearch entries as text rows and reports the tapped row's keyword, not its position. The
 * keyword is captured when the row is bound, so a tap reports the text the row currently shows.
 */
package com.rallenor.club.app.game.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.app.common.holder.TextViewHolder;
import com.rallenor.club.app.search.bean.resp.HotSearch;
import com.rallenor.club.app.search.listener.TextListener;

import java.util.List;

/**
 * 热门搜索 adapter: one keyword per row; a tap reports the keyword.
 */
public class HotSearchAdapter extends RecyclerView.Adapter<TextViewHolder> {
    /**
     * Held by reference, so the caller notifies the adapter after changing it.
     */
    private final List<HotSearch> datas;
    /**
     * Optional; while it is null, taps do nothing.
     */
    private TextListener listener;

    public HotSearchAdapter(List<HotSearch> datas) {
        this.datas = datas;
    }

    public void setOnItemClickListener(TextListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public TextViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_text, parent, false);
        return new TextViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TextViewHolder holder, int position) {
        // Captured per bind; rebinding the holder replaces both the text and the click handler.
        final String value = datas.get(position).getContent();
        holder.setText(value);
        // The handler sits on the TextView, not on itemView, so only the text area answers taps.
        holder.getTextView().setOnClickListener(view -> {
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
