package com.rallenor.club.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 虚拟导航栏帮助类
 */
public final class NavBarUtils {

    /**
     * Tag key that marks a view whose bottom margin already includes the navigation bar height. It
     * stops a second call from adding the height again.
     */
    private static final int TAG_KEY_HAVE_SET_OFFSET = -234;

    /**
     * 设置 ImageView 背景沉浸式
     *
     * @param activity 当前界面
     * @param v        需要预留虚拟导航栏高度的 View
     */
    public static void setTransparentForImageView(Activity activity, View v) {
        if (v == null) {
            return;
        }
        Object haveSetOffset = v.getTag(TAG_KEY_HAVE_SET_OFFSET);
        if (haveSetOffset != null && (boolean) haveSetOffset) {
            // 已经设置过偏移量了，直接返回
            return;
        }
        // The view's layout params must be MarginLayoutParams, or this cast throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        // 给 ImageView 设置沉浸式
        params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin + getNavigationBarHeight(activity));
        v.setTag(TAG_KEY_HAVE_SET_OFFSET, true);
    }

    /**
     * 获取虚拟导航栏高度, 无法获取返回0.
     *
     * @param context context
     * @return height
     */
    private static int getNavigationBarHeight(Context context) {
        final String showNavBar = "config_showNavigationBar";
        final String navBarHeight = "navigation_bar_height";
        final String defType = "bool";
        final String defPackage = "android";
        // 获取是否存在NavigationBar
        int id = context.getResources().getIdentifier(showNavBar, defType, defPackage);
        // 获取NavigationBar的高度
        int identifier = context.getResources().getIdentifier(navBarHeight, "dimen", defPackage);
        // The config_showNavigationBar resource must exist and be true. Then navigation_bar_height
        // is returned in pixels; otherwise the result is 0.
        return id != 0 && context.getResources().getBoolean(id) ? context.getResources().getDimensionPixelSize(identifier) : 0;
    }
}
