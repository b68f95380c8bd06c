/*
 * Shows one zoomable PhotoView image, whose address comes from the "url" extra, under a light
 * status bar. Tapping the image closes the activity.
 */
package com.rallenor.club.app.common;

import android.os.Bundle;

import com.luck.picture.lib.photoview.PhotoView;
import com.rallenor.club.R;
import com.rallenor.club.app.base.BaseActivity;
import com.rallenor.club.tool.ImageLoader;
import com.rallenor.club.utils.StatusBarUtils;

public class ImageActivity extends BaseActivity {

    private String mUrl;

    @Override
    protected void initArgs(final Bundle bundle) {
        if (bundle != null) {
            this.mUrl = bundle.getString("url");
        }
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        StatusBarUtils.setLightMode(this);
    }

    @Override
    protected void initView() {
        PhotoView view = findViewById(R.id.iv_image);
        // If there is no extras bundle or no url, the view stays empty and the loader is never
        // called.
        if (mUrl != null) {
            ImageLoader.loadImage(this, view, mUrl);
        }

        view.setOnClickListener(v -> finish());
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_image_detail;
    }
}
