/*
 * Shows each OfficialNews title in one TextView. Items with info type 0 or 1 get a two-character
 * tag drawn over a tinted tag drawable, blue for type 0 and purple for type 1, and items of any
 * other type show the bare title. Row taps go to an ItemListener with the row's current position.
 */
package com.rallenor.club.app.main.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.app.common.listener.ItemListener;
import com.rallenor.club.app.game.bean.resp.OfficialNews;
import com.rallenor.club.view.span.DrawableBgSpan;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {
    private final List<OfficialNews> datas;
    private ItemListener itemListener;

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public NewsAdapter(List<OfficialNews> datas) {
        this.datas = datas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_official, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        OfficialNews news = datas.get(position);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        Context context = holder.tvContent.getContext();
        // A fresh drawable is fetched on every bind and mutated before tinting; without mutate,
        // setTint would change the constant state shared by every drawable loaded from the same
        // resource, so all tags would take the last tint applied.
        Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_forum_tag, null);
        if (drawable != null)
            drawable = drawable.mutate();
        if (news.getInfoType() == 0) {
            stringBuilder.append("资讯");
            if (drawable != null)
                drawable.setTint(ContextCompat.getColor(context, R.color.tag_blue_bf));
            // The span covers indexes 0 to 2, exactly the two tag characters appended just before
            // it, so the title added afterwards is not drawn over the background.
            stringBuilder.setSpan(new DrawableBgSpan(context, drawable), 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (news.getInfoType() == 1) {
            stringBuilder.append("攻略");
            if (drawable != null)
                drawable.setTint(ContextCompat.getColor(context, R.color.tag_purple_bc));
            stringBuilder.setSpan(new DrawableBgSpan(context, drawable), 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // For type 1 and title "X", the builder holds the tag followed by "X", and the span covers
        // only the first two characters; for an unknown type the builder is still empty here and
        // ends up holding just the title.
        stringBuilder.append(news.getOfficialTitle());
        holder.tvContent.setText(stringBuilder);
        // The listener and the position are both read at tap time, so setItemListener may be
        // called after binding.
        holder.itemView.setOnClickListener(v -> {
            if (itemListener != null)
                itemListener.onItemClick(holder.getBindingAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvContent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }
}
