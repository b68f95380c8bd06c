package com.rallenor.club.app.message.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.app.common.listener.ItemListener;
import com.rallenor.club.app.message.bean.Interact;
import com.rallenor.club.constant.Notify;
import com.rallenor.club.tool.ImageLoader;
import com.rallenor.club.utils.syoo.DateTimeUtils;

import java.util.List;

/**
 * Shows interaction messages. Status 0 is a system notice with a highlighted tail; status 1 is a
 * user message with an avatar image.
 */
public class InteractAdapter extends RecyclerView.Adapter<InteractAdapter.ViewHolder> {

    private final List<Interact> list;
    private ItemListener itemListener;

    public InteractAdapter(List<Interact> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_msg, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // A partial update with a payload leaves the row untouched; only a full rebind redraws it.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Interact interact = list.get(position);
        int interactStatus = interact.getInteractStatus();
        if (interactStatus == 0) {
            holder.ivAvatar.setBackgroundResource(R.drawable.common_avatar_0);
            holder.tvTitle.setText(Notify.getTitle(interact.getInteractType()));
            String content = Notify.getContent(interact.getInteractType(), interact.getUserName());
            SpannableString spannableString = new SpannableString(content);

            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF39E2F9"));
            int length = spannableString.length();
            // Colours the last 5 characters, so Notify content must be at least 5 characters long
            // or setSpan throws.
            spannableString.setSpan(span, length - 5, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.tvContent.setText(spannableString);
            // Only status 0 rows can show the unread dot; status 1 always hides it.
            holder.ivUnread.setVisibility(interact.getHadReader() ? View.GONE : View.VISIBLE);
        } else if (interactStatus == 1) {
            ImageLoader.loadImage(holder.ivAvatar.getContext(), holder.ivAvatar, interact.getImageStr());
            holder.tvTitle.setText(Notify.getTitle(interact.getInteractType()));
            holder.ivUnread.setVisibility(View.GONE);
            final String contentStr = interact.getContentStr();
            if (interact.getContentId() != null) {
                SpannableString spannableString = new SpannableString(String.format("%s, 点击查看>>", contentStr));
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF39E2F9"));
                int length = spannableString.length();
                // The 6 characters are exactly the appended "点击查看>>", so the user's own text is
                // never coloured.
                spannableString.setSpan(span, length - 6, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tvContent.setText(spannableString);
            } else {
                holder.tvContent.setText(contentStr);
            }
        }
        // Statuses other than 0 and 1 only update the date; the other views keep whatever they
        // showed before.
        holder.tvDate.setText(DateTimeUtils.getDateStr(interact.getInteractDate()));
        // The listener is checked at bind time, so rows bound before setItemListener is called are
        // not clickable.
        if (itemListener != null) {
            // The position is read at click time so it follows later moves; it is NO_POSITION (-1)
            // if the row was removed.
            holder.itemView.setOnClickListener(v -> itemListener.onItemClick(holder.getBindingAdapterPosition()));
        }

    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ivAvatar;
        private final ImageView ivUnread;
        private final TextView tvTitle;
        private final TextView tvContent, tvDate;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            ivUnread = itemView.findViewById(R.id.iv_unread);

            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvDate = itemView.findViewById(R.id.tv_date);
        }
    }
}
