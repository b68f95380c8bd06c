/*
 * Shows one image from a Content parcelable passed under the "url" extra, loading its content
 * string with ImageLoader. Tapping the image closes the activity. Very tall images keep their
 * natural size instead of being fitted to the view.
 */
package com.rallenor.club.app.common;

import android.os.Bundle;
import android.widget.ImageView;

import com.rallenor.club.R;
import com.rallenor.club.app.base.BaseActivity;
import com.rallenor.club.app.common.bean.resp.Content;
import com.rallenor.club.tool.ImageLoader;
import com.rallenor.club.utils.StatusBarUtils;

public class ImagePreviewActivity extends BaseActivity {

    private Content content;

    @Override
    protected void initArgs(final Bundle bundle) {
        if (bundle != null) {
            this.content = bundle.getParcelable("url");
        }
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        StatusBarUtils.setLightMode(this);
    }

    @Override
    protected void initView() {
        ImageView view = findViewById(R.id.iv_image);

        float imageW = content.getImageW();
        float imageH = content.getImageH();
        // Tall means height above 2.2 times width: 1000×2500 gives 2500 > 2200, so CENTER shows it
        // unscaled, while 1000×2000 is fitted. Missing or zero sizes also fall back to FIT_CENTER.
        if (imageW > 0 && imageH > 0 && imageH > imageW * 2.2f) {
            view.setScaleType(ImageView.ScaleType.CENTER);
        } else {
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }

        String contentStr = content.getContentStr();
        if (contentStr != null) {
            ImageLoader.loadImage(this, view, contentStr);
        }

        view.setOnClickListener(v -> finish());
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_image_detail;
    }
}
