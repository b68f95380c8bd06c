/*
 * Wraps Glide so that each method loads a URL into an ImageView with its own placeholder, error
 * drawable and corner radius. Radii go through ScreenUtils.dp2px, except in loadChatImage.
 * loadContentImage first sizes the target through ImageSpec.
 */
package com.rallenor.club.tool;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.rallenor.club.R;
import com.rallenor.club.constant.SyAtlas;
import com.rallenor.club.constant.SyClub;
import com.rallenor.club.utils.ScreenUtils;

public class ImageLoader {

    /**
     * Shared by both loadImage overloads and loadCropImage; the same drawable serves as the
     * placeholder and the error image.
     */
    private static final RequestOptions DEFAULT_OPTIONS = new RequestOptions().placeholder(R.drawable.bg_ph_100).error(R.drawable.bg_ph_100);

    public static void loadChatImage(Context context, ImageView iv, String url) {
        // RoundedCorners takes pixels, so this radius stays 10 px on every density.
        // DiskCacheStrategy.DATA caches the downloaded source rather than the transformed result.
        RequestOptions options = new RequestOptions().transform(new RoundedCorners(10))
                .placeholder(R.drawable.bg_ph_270_320).error(R.drawable.bg_ph_270_320);
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.DATA).apply(options).into(iv);
    }

    public static void loadContentImage(Context context, String url, ImageView iv, float width, float height, boolean isGif) {
        // ImageSpec caps the width at 432 dp and keeps the aspect ratio: 600 x 300 dp becomes 432
        // x 216, and at density 2 the override is 864 x 432 px.
        ImageSpec spec = new ImageSpec(width, height);
        float density = ScreenUtils.getDensity(context);
        int w = (int) (spec.getWidth() * density);
        int h = (int) (spec.getHeight() * density);
        // 长默认磨角大小：5dp
        int cornerSize = w > 300 ? 5 + (w - 300) / 100 : 5;
        RoundedCorners corners = new RoundedCorners(ScreenUtils.dp2px(context, cornerSize));
        RequestOptions options = new RequestOptions().placeholder(R.drawable.bg_ph_400_130).error(R.drawable.bg_ph_400_130).transform(corners);

        // asBitmap decodes a still image, so GIFs take the plain load path to keep their
        // animation.
        if (isGif) {
            Glide.with(context).load(url).apply(options).override(w, h).into(iv);
        } else {
            Glide.with(context).asBitmap().load(url).apply(options).override(w, h).into(iv);
        }
    }

    public static void loadAtlasImage(Context context, String url, ImageView iv, int type, String eventName) {
        int ph = R.drawable.bg_ph_100;
        // equals is called on the constant, so a null eventName counts as different and type A
        // gets the wide placeholder.
        if (type == SyClub.ATLAS_TYPE_A && !SyAtlas.EVENT[1].equals(eventName)) {
            ph = R.drawable.bg_ph_400_130;
        }
        RequestOptions options = new RequestOptions().placeholder(ph).error(ph)
                .transform(new RoundedCorners(ScreenUtils.dp2px(context, 6)));
        Glide.with(context).load(url).apply(options).into(iv);
    }

    public static void loadImage(Context context, ImageView iv, String url) {
        Glide.with(context).load(url).apply(DEFAULT_OPTIONS).into(iv);
    }

    public static void loadImage(Context context, ImageView iv, String url, int dp) {
        RoundedCorners corners = new RoundedCorners(ScreenUtils.dp2px(context, dp));
        Glide.with(context).load(url).apply(DEFAULT_OPTIONS).transform(corners).into(iv);
    }

    public static void loadHoriImage(Context context, ImageView iv, String url, int dp) {
        RoundedCorners corners = new RoundedCorners(ScreenUtils.dp2px(context, dp));
        RequestOptions options = new RequestOptions().placeholder(R.drawable.bg_ph_230_100).error(R.drawable.bg_ph_230_100);
        Glide.with(context).load(url).apply(options).transform(corners).into(iv);
    }

    public static void loadCropImage(Context context, ImageView iv, String url, int dp) {
        RoundedCorners corners = new RoundedCorners(ScreenUtils.dp2px(context, dp));
        // CenterCrop runs before the rounding, so the corners are cut on the cropped image.
        Glide.with(context).load(url).apply(DEFAULT_OPTIONS).transform(new CenterCrop(), corners).into(iv);
    }
}
