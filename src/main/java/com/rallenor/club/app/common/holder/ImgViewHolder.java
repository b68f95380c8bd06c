/*
 * Plain object, not a RecyclerView holder, that caches the iv_content image view of the given
 * view.
 */
package com.rallenor.club.app.common.holder;

import android.view.View;
import android.widget.ImageView;

import com.rallenor.club.R;

public class ImgViewHolder {
    private final ImageView iv;

    public ImgViewHolder(View itemView) {
        this.iv = itemView.findViewById(R.id.iv_content);
    }

    public ImageView getImageView() {
        return iv;
    }
}
