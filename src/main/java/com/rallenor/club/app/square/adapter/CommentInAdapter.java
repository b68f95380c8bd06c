/*
 * Renders a short preview of at most two top-level comments, each as a single text line in
 * item_common_child_comment. A line is the comment's HTML text with its author added by
 * CommentUtils, plus one marker per attached content entry. Clicking a line passes its position to
 * the ItemListener.
 */
package com.rallenor.club.app.square.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.app.common.bean.resp.Content;
import com.rallenor.club.app.common.holder.TextViewHolder;
import com.rallenor.club.app.common.listener.ItemListener;
import com.rallenor.club.app.square.bean.resp.DyComment;
import com.rallenor.club.app.square.bean.resp.User;
import com.rallenor.club.tool.SyHtml;
import com.rallenor.club.utils.syoo.CommentUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentInAdapter extends RecyclerView.Adapter<TextViewHolder> {
    private final Context context;
    private final List<DyComment> datas;
    private ItemListener itemListener;

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public CommentInAdapter(Context context, List<DyComment> datas) {
        this.context = context;
        // A null list becomes an empty list held only here, so the adapter shows no rows rather
        // than failing in getItemCount.
        if (datas == null) {
            this.datas = new ArrayList<>();
        } else {
            this.datas = datas;
        }
    }

    @NonNull
    @Override
    public TextViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_common_child_comment, parent, false);
        return new TextViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TextViewHolder holder, int position) {
        DyComment item = datas.get(position);
        User user = item.getCreateUser();

        Spanned spanned = SyHtml.fromHtml(item.getContextStr(), true);
        // Unlike the child-comment preview, only the author is added here, with no reply target.
        SpannableStringBuilder sb = CommentUtils.getSpanStr(spanned, user);
        List<Content> contentList = item.getContentList();
        if (contentList != null) {
            // Appends the marker once per entry: with two attached entries the line ends with two
            // markers, and a null list adds nothing.
            for (Content ignored : contentList) {
                sb.append("[图片]");
            }
        }
        holder.getTextView().setText(sb);

        holder.itemView.setOnClickListener(v -> {
            if (itemListener != null) {
                itemListener.onItemClick(holder.getBindingAdapterPosition());
            }
        });
    }

    // Only a preview of the first two comments is shown.
    @Override
    public int getItemCount() {
        // For example, 4 comments give 2 rows and an empty list gives 0.
        return Math.min(datas.size(), 2);
    }
}
