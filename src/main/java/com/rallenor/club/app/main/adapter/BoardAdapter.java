/*
 * Binds each CommunityInfo to a row that shows its game's name, an image looked up from the game
 * id, and a horizontal nested list of its child labels built by BoardChildAdapter. A tap inside a
 * nested list reaches the single BoardListener with two indexes: the outer row's position and the
 * tapped label's index within that row. The listener field is read when the tap happens, so
 * setListener can be called before or after rows are bound.
 */
package com.rallenor.club.app.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.app.common.decoration.SpaceLinearDecoration;
import com.rallenor.club.app.community.bean.resp.Community;
import com.rallenor.club.app.community.bean.resp.Label;
import com.rallenor.club.app.main.bean.resp.CommunityInfo;
import com.rallenor.club.constant.Game;
import com.rallenor.club.utils.ScreenUtils;

import java.util.List;

public class BoardAdapter extends RecyclerView.Adapter<BoardAdapter.ViewHolder> {
    /**
     * Held by reference as passed to the constructor; getItemCount reads its size on each call, so
     * changes to this list need a matching notify call on the adapter.
     */
    private final List<CommunityInfo> datas;
    private BoardListener listener;

    public BoardAdapter(List<CommunityInfo> datas) {
        this.datas = datas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_board, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CommunityInfo info = datas.get(position);
        Community community = info.getCommunity();
        holder.tv.setText(community.getGameName());
        String gameId = community.getGameId();
        // The drawable resource id comes from the game id alone, so rows for the same game show
        // the same image.
        @DrawableRes int imageRes = Game.getImageRes(gameId);
        holder.iv.setImageResource(imageRes);
        List<Label> childC = info.getChildC();
        // Rows with no child labels clear any nested adapter left from a recycled row and stop here.
        if (childC == null || childC.isEmpty()) {
            holder.rv.setAdapter(null);
            return;
        }
        // The layout manager and spacing decoration are set up only once per holder, which keeps
        // the decoration from being added twice. The nested adapter is replaced on every bind.
        boolean firstBuild = holder.rv.getItemDecorationCount() == 0;
        Context context = holder.rv.getContext();
        if (firstBuild) {
            holder.rv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        }
        BoardChildAdapter adapter = new BoardChildAdapter(childC);
        // The outer position is resolved when the tap happens, through getBindingAdapterPosition,
        // so it stays correct after rows are inserted or removed; it can be
        // RecyclerView.NO_POSITION if the row is no longer bound.
        adapter.setListener(position1 -> {
            if (listener != null) {
                listener.onItemClick(holder.getBindingAdapterPosition(), position1);
            }
        });
        holder.rv.setAdapter(adapter);
        if (firstBuild) {
            int space = ScreenUtils.dp2px(context, 15);
            holder.rv.addItemDecoration(new SpaceLinearDecoration(space, 0));
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setListener(BoardListener listener) {
        this.listener = listener;
    }

    public interface BoardListener {
        /**
         * position is the outer row's index and position1 is the index of the tapped child label
         * within that row's list.
         */
        void onItemClick(int position, int position1);
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iv;
        private final TextView tv;
        private final RecyclerView rv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv_content);
            tv = itemView.findViewById(R.id.tv_content);
            rv = itemView.findViewById(R.id.rv_content);
        }
    }
}
