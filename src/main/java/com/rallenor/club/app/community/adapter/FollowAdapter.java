/*
 * Inflates one item_forum_follow row per followed user, binds the avatar, name and sign, and
 * passes a tapped row's position to whatever listener setListener last stored. The list is kept by
 * reference, so whoever changes it must also notify the adapter. The listener is read at each tap,
 * so it can be set or replaced after binding without rebinding rows.
 */
package com.rallenor.club.app.community.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.app.common.listener.ItemListener;
import com.rallenor.club.app.community.bean.resp.FollowUser;
import com.rallenor.club.constant.Avatar;

import java.util.List;

/**
 * Lists followed users for the @ picker. A tap reports the row's position.
 */
public class FollowAdapter extends RecyclerView.Adapter<FollowAdapter.ViewHolder> {

    /**
     * The caller's own list, not a copy; index i here is row i on screen.
     */
    private final List<FollowUser> datas;
    /**
     * May stay null, in which case taps do nothing.
     */
    private ItemListener listener;

    public FollowAdapter(List<FollowUser> datas) {
        this.datas = datas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_forum_follow, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FollowUser followUser = this.datas.get(position);
        // Avatar.get turns the stored avatar value into the drawable resource id that
        // setImageResource expects.
        holder.ivAvatar.setImageResource(Avatar.get(followUser.getAvatar()));
        holder.tvUsername.setText(followUser.getUserName());
        holder.tvContent.setText(followUser.getSign());

        // The position is read at click time, so it stays right after rows are inserted above.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // While the row is being removed this returns RecyclerView.NO_POSITION (-1), which
                // is passed on as is.
                listener.onItemClick(holder.getBindingAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.datas.size();
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up the three views once per inflated row, so each later bind only sets their content.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ivAvatar;
        private final TextView tvUsername;
        private final TextView tvContent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.ivAvatar = itemView.findViewById(R.id.iv_avatar);
            this.tvUsername = itemView.findViewById(R.id.tv_username);
            this.tvContent = itemView.findViewById(R.id.tv_content);
        }
    }
}
