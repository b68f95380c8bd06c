/*
 * Lists followed users with an optional checkbox column for selection. The showCheck flag, changed
 * through setShowCheck, decides whether the checkbox is visible and what a row tap does: in check
 * mode a tap reports onCheckChanged, otherwise onItemClick. setShowCheck sends payload 1 to every
 * row so that only checkbox visibility is refreshed, while payload 2 refreshes just the checked
 * state from the data.
 */
package com.rallenor.club.app.community.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.app.common.listener.ItemListener;
import com.rallenor.club.app.community.bean.resp.FollowUser;
import com.rallenor.club.constant.Avatar;

import java.util.List;

public class FollowManageAdapter extends RecyclerView.Adapter<FollowManageAdapter.ViewHolder> {

    private final List<FollowUser> datas;
    /**
     * False by default, so rows start without checkboxes and taps act as item clicks.
     */
    private boolean showCheck;
    private ManageListener followListener;

    public FollowManageAdapter(List<FollowUser> datas) {
        this.datas = datas;
    }

    @NonNull
    @Override
    public FollowManageAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_forum_follow_check, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FollowManageAdapter.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            // Only the first payload is used and it must be an int; values other than 1 and 2
            // change nothing.
            int command = (int) payloads.get(0);
            FollowUser followUser = this.datas.get(position);
            // 是否显示多选框
            if (command == 1) {
                // INVISIBLE rather than GONE keeps the checkbox's space, so the row layout does
                // not shift when check mode is toggled.
                int visible = this.showCheck ? View.VISIBLE : View.INVISIBLE;
                holder.checkBox.setVisibility(visible);
            } else if (command == 2) {
                holder.checkBox.setChecked(followUser.isCheck());
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull FollowManageAdapter.ViewHolder holder, int position) {
        FollowUser followUser = this.datas.get(position);
        holder.ivAvatar.setImageResource(Avatar.get(followUser.getAvatar()));
        holder.tvUsername.setText(followUser.getUserName());
        holder.tvContent.setText(followUser.getSign());
        holder.checkBox.setVisibility(this.showCheck ? View.VISIBLE : View.INVISIBLE);
        // The checkbox only mirrors isCheck, and this adapter never writes that flag. The listener
        // has to update the item and notify with payload 2 for the box to change.
        holder.checkBox.setChecked(followUser.isCheck());

        // showCheck is read when the tap happens, so rows bound before a mode switch still route
        // taps by the current mode.
        holder.itemView.setOnClickListener(v -> {
            if (followListener != null) {
                if(this.showCheck) {
                    followListener.onCheckChanged(holder.getBindingAdapterPosition());
                } else {
                        followListener.onItemClick(holder.getBindingAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.datas.size();
    }

    public void setItemListener(ManageListener listener) {
        this.followListener = listener;
    }

    public void setShowCheck(boolean show) {
        this.showCheck = show;
        // Payload 1 makes the payload bind change only checkbox visibility on every row, without
        // resetting avatars and text.
        this.notifyItemRangeChanged(0, this.getItemCount(), 1);
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ivAvatar;
        private final TextView tvUsername;
        private final TextView tvContent;
        private final CheckBox checkBox;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.ivAvatar = itemView.findViewById(R.id.iv_avatar);
            this.tvUsername = itemView.findViewById(R.id.tv_username);
            this.tvContent = itemView.findViewById(R.id.tv_content);
            this.checkBox = itemView.findViewById(R.id.cb_select);
        }
    }

    /**
     * Adds a check-mode callback to the onItemClick that is used outside check mode.
     */
    public interface ManageListener extends ItemListener {
        void onCheckChanged(int position);
    }
}
