/*
 * Binds a list of Atlas entries into a RecyclerView and picks a card layout per entry.
 * getItemViewType turns each entry's atlasType into a view type. An entry with type 2 whose event
 * equals SyAtlas.EVENT[1] gets its own type 3. onCreateViewHolder maps types 1 to 3 to card
 * layouts, and any other type gets a text row that names the type. Clicks report the bound
 * position to the ItemListener given through setItemListener.
 */
package com.rallenor.club.app.atlas.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.app.atlas.bean.resp.Atlas;
import com.rallenor.club.app.common.holder.BaseViewHolder;
import com.rallenor.club.app.common.holder.EmptyViewHolder;
import com.rallenor.club.app.common.listener.ItemListener;
import com.rallenor.club.constant.SyAtlas;
import com.rallenor.club.tool.ImageLoader;

import java.util.List;

public class AtlasAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<Atlas> datas;
    /**
     * May stay null; the click lambda reads this field when the click happens, so a listener set
     * after binding still gets clicks.
     */
    private ItemListener itemListener;

    public void setItemListener(final ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public AtlasAdapter(Context context, List<Atlas> datas) {
        this.context = context;
        this.datas = datas;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutId;
        // viewType comes from getItemViewType: 1 and 2 are the raw atlasType, and 3 is the type-2
        // entry with the special event.
        if (viewType == 1) {
            layoutId = R.layout.item_atlas_card_m;
        } else if (viewType == 2) {
            layoutId = R.layout.item_atlas_card_a;
        } else if (viewType == 3) {
            layoutId = R.layout.item_atlas_card_c;
        } else {
            // 未知的viewType对应的布局
            View rootView = LayoutInflater.from(context).inflate(R.layout.item_common_text, null, false);
            // The holder keeps the viewType so the bind step can print it in the text row.
            return new EmptyViewHolder(rootView, viewType);
        }

        View rootView = LayoutInflater.from(context).inflate(layoutId, null, false);
        return new BaseViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(
            @NonNull RecyclerView.ViewHolder holder,
            int position,
            @NonNull List<Object> payloads
    ) {
        // With a non-empty payload nothing is rebound and the row stays as it was; an empty
        // payload goes to super, which runs the full two-argument bind.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BaseViewHolder) {
            final Atlas atlas = datas.get(position);
            final BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
            baseViewHolder.setText(atlas.getNameStr());
            // The image loader also gets the atlas type and event, along with the image string and
            // target view.
            ImageLoader.loadAtlasImage(
                    context,
                    atlas.getImgStr(),
                    baseViewHolder.getImageView(),
                    atlas.getAtlasType(),
                    atlas.getEventStr()
            );
            // The lambda captures the position from this bind, so the listener gets an index into
            // datas as of that bind.
            holder.itemView.setOnClickListener(v -> {
                if (itemListener != null) {
                    itemListener.onItemClick(position);
                }
            });
        } else if (holder instanceof EmptyViewHolder) {
            // 未知的viewType对应的布局
            final EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
            emptyViewHolder.getTextView().setText(
                    String.format("[AtlasAdapter] 未知的viewType：%s", emptyViewHolder.getViewType())
            );
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: atlasType 2 with event EVENT[1] gives 3 (card_c); atlasType 2 with any other
        // event gives 2 (card_a); atlasType 5 gives 5, which falls to the text row.
        final Atlas atlas = datas.get(position);
        // atlasType为2且事件为EVENT[1]时使用单独的卡片布局
        if (atlas.getAtlasType() == 2 && SyAtlas.EVENT[1].equals(atlas.getEventStr())) {
            return 3;
        }
        return atlas.getAtlasType();
    }

    @Override
    public int getItemCount() {
        // The count reads the shared list directly, so any change to that list must be followed by
        // a notify call on this adapter.
        return datas.size();
    }

}
