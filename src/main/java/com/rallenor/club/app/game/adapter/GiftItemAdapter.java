/*
 * Fills the inner rows of a gift card, one per GiftInfo, with the gift's image and quantity. It
 * has no click handling and reads the list it was given by reference.
 */
package com.rallenor.club.app.game.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.app.common.holder.BaseViewHolder;
import com.rallenor.club.app.game.bean.resp.GiftInfo;

import java.util.List;

/**
 * 游戏 —— 游戏详情福利模块 礼品卡 礼品卡内部 adapter
 */
public class GiftItemAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private final List<GiftInfo> datas;

    public GiftItemAdapter(List<GiftInfo> datas) {
        this.datas = datas;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_gift, parent, false);
        return new BaseViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        GiftInfo giftInfo = datas.get(position);
        holder.setImage(giftInfo.getImage(), 1);
        // The quantity is shown as plain decimal digits, so 12 becomes "12".
        holder.setText(String.valueOf(giftInfo.getGiftNum()));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
