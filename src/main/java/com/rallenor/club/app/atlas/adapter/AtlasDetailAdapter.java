/*
 * Shows each AtlasInfo as a detail row with a subtitle, a synopsis and an optional image, all
 * drawn from item_atlas_detail. Both texts use a font loaded from the app assets. The holder takes
 * the text and image views from BaseViewHolder and adds only the subtitle view.
 */
package com.rallenor.club.app.atlas.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.app.atlas.bean.resp.AtlasInfo;
import com.rallenor.club.app.common.holder.BaseViewHolder;

import java.util.List;

public class AtlasDetailAdapter extends RecyclerView.Adapter<AtlasDetailAdapter.ViewHolder> {
    private final Context context;
    private final List<AtlasInfo> datas;

    public AtlasDetailAdapter(Context context, List<AtlasInfo> datas) {
        this.datas = datas;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the parent's layout
        // params and leaves attaching to RecyclerView.
        View rootView = LayoutInflater.from(context)
                .inflate(R.layout.item_atlas_detail, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The font is loaded from assets on every bind, and the subtitle and the synopsis share
        // it.
        final Typeface typeface = Typeface.createFromAsset(context.getAssets(), "font/atlas_font.TTF");
        final AtlasInfo atlasInfo = datas.get(position);
        holder.tvSubtitle.setText(atlasInfo.getTitleStr());
        holder.tvSubtitle.setTypeface(typeface);
        final TextView textView = holder.getTextView();
        textView.setText(atlasInfo.getSynopsis());
        textView.setTypeface(typeface);
        // setImage runs only for a non-null, non-empty image value; otherwise the holder's image
        // view is not touched in this bind.
        if (atlasInfo.getImage() != null && !atlasInfo.getImage().isEmpty()) {
            holder.setImage(atlasInfo.getImage(), 1);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Adds the subtitle view to the text and image views that BaseViewHolder already looks up.
     */
    static class ViewHolder extends BaseViewHolder {
        private final TextView tvSubtitle;

        /**
         * Instantiates a new View holder.
         *
         * @param itemView the item view
         */
        public ViewHolder(View itemView) {
            super(itemView);

            tvSubtitle = itemView.findViewById(R.id.tv_subtitle);
        }
    }

}
