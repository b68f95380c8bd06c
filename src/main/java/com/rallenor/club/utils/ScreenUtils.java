/*
 * Converts dp to pixels, reads the screen size, and adapts density so that a fixed design width
 * fills the screen. setDensityByWidth rewrites the DisplayMetrics objects that dp2px and later
 * resource lookups read. Sizes computed before that call keep the old density.
 */
package com.rallenor.club.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 屏幕相关工具类
 */
public final class ScreenUtils {
    /**
     * Design width in dp: setDensityByWidth scales the density so that this width fills the
     * screen.
     */
    private static final float DESIGN_WIDTH_DP = 360f;

    private ScreenUtils() {
    }

    public static int dp2px(Context context, int dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5
        // + 0.5, which becomes 28.
        return (int) (dp * getDensity(context) + 0.5f);
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 根据屏幕宽度适配 density：改写应用和当前 context 的 DisplayMetrics，字体缩放保持系统设置
     */
    public static void setDensityByWidth(Context context) {
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        DisplayMetrics appMetrics = context.getApplicationContext().getResources().getDisplayMetrics();
        // On a 1080 px wide screen, density becomes 1080 / 360 = 3.0 and densityDpi becomes 160 ×
        // 3 = 480. scaledDensity keeps the system font scale, for example 3.0 × 1.15 = 3.45 when
        // the user has enlarged fonts.
        float density = appMetrics.widthPixels / DESIGN_WIDTH_DP;
        float scaledDensity = density * (system.scaledDensity / system.density);
        int densityDpi = (int) (DisplayMetrics.DENSITY_DEFAULT * density);
        setMetrics(appMetrics, density, scaledDensity, densityDpi);
        setMetrics(context.getResources().getDisplayMetrics(), density, scaledDensity, densityDpi);
    }

    private static void setMetrics(DisplayMetrics metrics, float density, float scaledDensity, int densityDpi) {
        metrics.density = density;
        metrics.scaledDensity = scaledDensity;
        metrics.densityDpi = densityDpi;
    }
}
