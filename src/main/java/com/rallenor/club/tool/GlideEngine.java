/*
 * Implements PictureSelector's image loading with Glide. One instance is shared through a holder
 * class that the JVM initializes only on first use. Every load call first checks that the context
 * can still take a request and does nothing when it cannot. Album covers and grid thumbnails are
 * decoded at small fixed sizes, center-cropped and shown over a placeholder while they load. The
 * pause and resume calls pass straight to Glide and run without the context check.
 */
package com.rallenor.club.tool;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;
import com.rallenor.club.R;

/**
 * PictureSelector 的图片加载引擎（Glide）
 */
public class GlideEngine implements ImageEngine {

    /**
     * Private, so createGlideEngine is the only way to get the instance.
     */
    private GlideEngine() {
    }

    public static GlideEngine createGlideEngine() {
        // The holder class loads on this first call, and class initialization runs exactly once
        // even across threads.
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // Skips the load when the context's activity is gone, since Glide.with rejects a destroyed
        // activity.
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Decodes at no more than maxWidth by maxHeight instead of the full image size.
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
    }

    /**
     * 相册目录封面
     */
    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // The 180 by 180 target times the 0.5 multiplier gives 90 by 90 pixels, which is then
        // center-cropped and rounded with an 8-pixel corner radius.
        Glide.with(context).asBitmap().load(url).override(180, 180).sizeMultiplier(0.5f)
                .transform(new CenterCrop(), new RoundedCorners(8))
                .placeholder(R.drawable.bg_ph_100).into(imageView);
    }

    /**
     * 图片列表
     */
    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Decodes to 200 by 200 and crops to fill the cell.
        Glide.with(context).load(url).override(200, 200).centerCrop()
                .placeholder(R.drawable.bg_ph_100).into(imageView);
    }

    @Override
    public void pauseRequests(Context context) {
        // Unlike the load calls, this one is not guarded by the context check.
        Glide.with(context).pauseRequests();
    }

    @Override
    public void resumeRequests(Context context) {
        Glide.with(context).resumeRequests();
    }

    private static final class InstanceHolder {
        static final GlideEngine INSTANCE = new GlideEngine();
    }
}
