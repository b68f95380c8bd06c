/*
 * Row holder that looks up the iv_content image view once at construction and exposes it for the
 * adapter to fill.
 */
package com.rallenor.club.app.common.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;

public class ImageViewHolder extends RecyclerView.ViewHolder {
    private final ImageView iv;

    public ImageViewHolder(@NonNull View itemView) {
        super(itemView);
        iv = itemView.findViewById(R.id.iv_content);
    }

    public ImageView getImageView() {
        return iv;
    }
}
