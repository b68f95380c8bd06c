/*
 * Binds AtlasInfo entries into single text rows built from the item_atlas_content layout and the
 * shared TextViewHolder. Each row shows the title and the trimmed synopsis joined by a full-width
 * colon, with the title and the colon set in bold.
 */
package com.rallenor.club.app.community.adapter;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.app.atlas.bean.resp.AtlasInfo;
import com.rallenor.club.app.common.holder.TextViewHolder;

import java.util.List;

public class AtlasContentAdapter extends RecyclerView.Adapter<TextViewHolder> {

    /**
     * The adapter keeps the caller's list rather than a copy, so the owner must notify the adapter
     * after changing it.
     */
    private final List<AtlasInfo> datas;

    public AtlasContentAdapter(List<AtlasInfo> datas) {
        this.datas = datas;
    }

    @NonNull
    @Override
    public TextViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_atlas_content, parent, false);
        return new TextViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull TextViewHolder holder, int position) {
        AtlasInfo info = datas.get(position);

        String label = info.getTitleStr();
        String content = info.getSynopsis();
        if (content != null) {
            // Trimming drops leading and trailing whitespace so the synopsis starts right after
            // the colon.
            content = content.trim();
        }

        // 加粗标题
        SpannableString spannableString = new SpannableString(String.format("%s：%s", label, content));
        if (label != null) {
            // The end index label.length() + 1 also covers the colon. For a title "Age", bold
            // spans indices 0 to 4, which is "Age：". INCLUSIVE_EXCLUSIVE stops the span from
            // spreading over text inserted at its end.
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, label.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        holder.getTextView().setText(spannableString);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
