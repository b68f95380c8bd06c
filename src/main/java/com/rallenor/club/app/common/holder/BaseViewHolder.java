/*
 * Finds the iv_content image view and the tv_content text view of a list row once, and lets an
 * adapter fill them from a resource id, a text or a remote image URL.
 */
package com.rallenor.club.app.common.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.tool.ImageLoader;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final ImageView ivContent;
    private final TextView tvContent;

    /**
     * Both lookups run once here; the row layout must hold both ids, or the matching field is null
     * and its setter throws.
     */
    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
        this.ivContent = itemView.findViewById(R.id.iv_content);
        this.tvContent = itemView.findViewById(R.id.tv_content);
    }

    public ImageView getImageView() {
        return ivContent;
    }

    public TextView getTextView() {
        return tvContent;
    }

    public void setText(CharSequence text) {
        tvContent.setText(text);
    }

    public void setImage(int resId) {
        ivContent.setImageResource(resId);
    }

    /**
     * Hands the view's own context to ImageLoader; corner is passed through as given.
     */
    public void setImage(String url, int corner) {
        ImageLoader.loadImage(ivContent.getContext(), ivContent, url, corner);
    }
}
