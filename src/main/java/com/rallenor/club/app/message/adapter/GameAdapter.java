/*
 * Shows GameInfo rows in a RecyclerView. Each row binds its name and either its remote image or a
 * built-in icon looked up by game id. Taps are reported by adapter position to an optional
 * ItemListener. The list is held by reference, so the owner changes it and then notifies the
 * adapter.
 */
package com.rallenor.club.app.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.app.common.holder.BaseViewHolder;
import com.rallenor.club.app.common.listener.ItemListener;
import com.rallenor.club.app.main.bean.resp.GameInfo;
import com.rallenor.club.constant.Game;
import com.rallenor.club.utils.StringUtils;

import java.util.List;

/**
 * Games of the service center, each an icon above its name.
 */
public class GameAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Used only to get a LayoutInflater.
     */
    private final Context context;
    /**
     * Held by reference, not copied; the item count and contents follow the caller's list.
     */
    private final List<GameInfo> datas;
    private ItemListener itemListener;

    public GameAdapter(Context context, List<GameInfo> datas) {
        this.context = context;
        this.datas = datas;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.item_message_game, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        final GameInfo gameInfo = datas.get(position);
        holder.setText(gameInfo.getGameName());
        // Without an image url the built-in icon of the game is shown.
        final String imageUrl = gameInfo.getImageUrl();
        if (StringUtils.isEmpty(imageUrl)) {
            // Game.getImageRes maps the game id to a local drawable resource.
            holder.setImage(Game.getImageRes(gameInfo.getGameId()));
        } else {
            holder.setImage(imageUrl, 10);
        }
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the row is clicked, not captured at bind time, because
            // rows can move after they are bound. NO_POSITION means the row is being removed or
            // has not been laid out yet, so that click is dropped.
            final int pos = holder.getBindingAdapterPosition();
            if (itemListener != null && pos != RecyclerView.NO_POSITION) {
                itemListener.onItemClick(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Can be set or replaced at any time: rows that are already bound read the field when clicked,
     * so no rebind is needed.
     */
    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }
}
