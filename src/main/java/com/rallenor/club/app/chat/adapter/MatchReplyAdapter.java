/*
 * Shows the matched questions of a smart reply as bulleted rows, one per MatchReply in the given
 * list. A tap reports the row's position through the optional ItemListener and then marks that
 * row's view as not clickable. The list is used as given and each position indexes it directly.
 */
package com.rallenor.club.app.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.app.common.listener.ItemListener;
import com.rallenor.club.common.persistence.chat.MatchReply;

import java.util.List;

public class MatchReplyAdapter extends RecyclerView.Adapter<MatchReplyAdapter.ViewHolder> {

    private final Context context;
    private final List<MatchReply> datas;
    /**
     * Optional; read at click time, so it can be set after items are bound.
     */
    private ItemListener itemListener;

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public MatchReplyAdapter(Context context, List<MatchReply> data) {
        this.context = context;
        this.datas = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_chat_match_txt, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MatchReply reply = datas.get(position);
        // Each question is prefixed with a bullet and a space.
        holder.tvContent.setText(String.format("· %s", reply.getProblem()));

        // each item can be chosen only once
        holder.itemView.setOnClickListener(v -> {
            if (itemListener != null) {
                // The position is taken at click time; the row is disabled after this even when no
                // listener is set.
                itemListener.onItemClick(holder.getBindingAdapterPosition());
            }
            holder.itemView.setClickable(false);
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
