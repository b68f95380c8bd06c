/*
 * Lists every reply to a comment with avatar, user name, content, date and like state. Taps on
 * report, like and the content are forwarded to an optional CommentItemListener with the row's
 * current adapter position. The content gets a 回复 prefix with a highlighted reply name unless the
 * reply targets lzUserId or the reply name is null. The caller's list is used as is, so changes to
 * it need adapter notifications.
 */
package com.rallenor.club.app.game.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.app.game.bean.resp.OfficialComment;
import com.rallenor.club.constant.Avatar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class ChildCommentOutAdapter extends RecyclerView.Adapter<ChildCommentOutAdapter.ViewHolder>{
    private final List<OfficialComment> datas;
    /**
     * Context supplied by the caller, used to inflate rows in place of the parent's context.
     */
    private final Context context;
    private CommentItemListener commentItemListener;
    private final String lzUserId;

    public ChildCommentOutAdapter(Context context, List<OfficialComment> officialComments, String lzUserId) {
        this.context = context;
        this.datas = officialComments;
        this.lzUserId = lzUserId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_official_child_comment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        OfficialComment comment = datas.get(position);
        // Avatar.get maps the stored user image value to a drawable resource id for
        // setImageResource.
        holder.ivAvatar.setImageResource(Avatar.get(comment.getUserImage()));
        holder.tvUsername.setText(comment.getUserName());
        String replyName = comment.getReplyName();
        // A reply to lzUserId shows plain content with no reply prefix; Objects.equals also
        // handles null ids.
        if(Objects.equals(comment.getReplyId(), lzUserId)){
            holder.tvContent.setText(comment.getContent());
        }else{
            if(replyName != null){
                int rdColor = Color.parseColor("#FF3485B2");
                // The user name is not repeated in the text because tvUsername already shows it.
                // The 回复 word stays uncolored and only the reply name gets the span.
                SpannableStringBuilder builder = new SpannableStringBuilder("回复");
                SpannableString spannableString = new SpannableString(replyName);
                ForegroundColorSpan span = new ForegroundColorSpan(rdColor);
                spannableString.setSpan(span, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.append(spannableString).append("：").append(comment.getContent());
                holder.tvContent.setText(builder);
            }else{
                holder.tvContent.setText(comment.getContent());
            }
        }

        // Dates are shown as year-month-day, using a new SimpleDateFormat built on every bind.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String commentDate = dateFormat.format(new Date(comment.getSendCommentDate()));
        holder.tvDate.setText(commentDate);

        // The like view's selected state mirrors isLikeComment. A tap only notifies the listener,
        // so the caller must update the data and rebind for the state to change.
        holder.tvLike.setSelected(comment.isLikeComment());

        // Listeners are reassigned on every bind and read the position at tap time, so recycled
        // rows report their current item. A null listener makes taps no-ops.
        holder.tvReport.setOnClickListener(v -> {
            if(commentItemListener != null){
                commentItemListener.onReportClick(holder.getBindingAdapterPosition());
            }
        });
        holder.tvContent.setOnClickListener(v -> {
            if(commentItemListener != null){
                commentItemListener.onCommentClick(holder.getBindingAdapterPosition());
            }
        });
        holder.tvLike.setOnClickListener(v -> {
            if(commentItemListener != null){
                commentItemListener.onLikeClick(holder.getBindingAdapterPosition());
            }
        });

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ivAvatar;
        private final TextView tvUsername, tvContent, tvDate, tvLike, tvReport;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.iv_user_avatar);
            tvUsername = itemView.findViewById(R.id.tv_username);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvLike = itemView.findViewById(R.id.tv_like);
            tvReport = itemView.findViewById(R.id.tv_report);
        }
    }

    public void setCommentItemListener(CommentItemListener commentItemListener) {
        this.commentItemListener = commentItemListener;
    }

    /**
     * Each callback receives the adapter position, which may be NO_POSITION (-1) while the row is
     * being removed.
     */
    public interface CommentItemListener{
        void onReportClick(int position);
        void onLikeClick(int position);
        void onCommentClick(int position);
    }
}
