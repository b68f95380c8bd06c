/*
 * Controls an Activity's status bar: its color, whether its icons are dark or light, and a
 * see-through layout where content draws behind it. setTransparentForImageView chains three steps.
 * It clears the bar color and sets layout flags, then makes sure a transparent placeholder with
 * FAKE_TRANSLUCENT_VIEW_ID sits in the content view, and then shifts one chosen view down by the
 * status bar height, once per view. setLightMode and setDarkMode first try vendor-specific flags
 * through reflection, swallowing any failure, and then toggle the standard light-status-bar flag
 * on API 23 and above.
 */
package com.rallenor.club.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.rallenor.club.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 状态栏处理
 */
public final class StatusBarUtils {

    /**
     * View tag key marking a view whose top margin was already offset, so repeated calls do not
     * add the status bar height twice.
     */
    private static final int TAG_KEY_HAVE_SET_OFFSET = -123;
    // 状态栏位置透明占位 View 的 Id
    private static final int FAKE_TRANSLUCENT_VIEW_ID = R.id.status_bar_translucent_view;

    /**
     * 设置 ImageView 背景沉浸式
     *
     * @param activity 当前界面
     * @param needOffsetView 需要预留状态栏高度的 View
     */
    public static void setTransparentForImageView(Activity activity, View needOffsetView) {
        // 使状态栏透明
        setTransparentForWindow(activity);
        // 给状态栏位置添加透明占位 View
        addTransparentView(activity);
        // 预留出系statusbar的高度
        if (needOffsetView == null) {
            // The window and placeholder changes made above still apply when there is no view to
            // offset.
            return;
        }
        Object haveSetOffset = needOffsetView.getTag(TAG_KEY_HAVE_SET_OFFSET);
        if (haveSetOffset != null && (boolean) haveSetOffset) {
            // 已经设置过偏移量了，直接返回
            return;
        }
        // The view's layout params must be MarginLayoutParams or this cast throws, and they are
        // changed in place. For example, a top margin of 16px with a 72px status bar becomes 88px.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) needOffsetView.getLayoutParams();
        // 给 ImageView 设置沉浸式
        params.setMargins(params.leftMargin, params.topMargin + getStatusBarHeight(activity), params.rightMargin, params.bottomMargin);
        needOffsetView.setTag(TAG_KEY_HAVE_SET_OFFSET, true);
    }

    /**
     * 设置状态栏为亮色模式（深色图标和文字）
     *
     * @param activity 需要设置的activity
     */
    public static void setLightMode(Activity activity) {
        // 修改MIUI状态栏文字颜色值，可能无效
        setMIUIStatusBarDarkIcon(activity, true);
        // 修改魅族状态栏颜色值
        setMeizuStatusBarDarkIcon(activity, true);
        int visibility = activity.getWindow().getDecorView().getSystemUiVisibility();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // OR keeps every other system UI flag as it was.
            visibility = visibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            activity.getWindow().getDecorView().setSystemUiVisibility(visibility); //设置状态栏文字颜色及图标为深色
        }
    }

    /**
     * 设置状态栏为深色模式（浅色图标和文字）
     *
     * @param activity 需要设置的activity
     */
    public static void setDarkMode(Activity activity) {
        // 修改MIUI状态栏文字颜色值，可能无效
        setMIUIStatusBarDarkIcon(activity, false);
        // 修改魅族状态栏颜色值
        setMeizuStatusBarDarkIcon(activity, false);
        int visibility = activity.getWindow().getDecorView().getSystemUiVisibility();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // XOR with all ones is the bitwise complement, so this clears only the
            // light-status-bar bit and leaves the rest.
            visibility = visibility & (0xFFFFFFFF ^ View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            activity.getWindow().getDecorView().setSystemUiVisibility(visibility); //设置状态栏文字颜色及图标为浅色
        }
    }

    /**
     * 设置状态栏颜色
     *
     * @param activity activity
     * @param color color
     */
    public static void setColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // 移除 半透明-全屏-flag
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The window must draw system bar backgrounds and must not be translucent for
        // setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(color);
    }

    /**
     * 设置状态栏透明
     *
     * @param activity 需要设置的Activity
     */
    private static void setTransparentForWindow(Activity activity) {
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);

        int visibility = activity.getWindow().getDecorView().getSystemUiVisibility();
        // LAYOUT_FULLSCREEN lets content lay out under the status bar, and LAYOUT_STABLE keeps the
        // reported insets from changing as system bars show or hide.
        visibility |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        visibility |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        activity.getWindow().getDecorView().setSystemUiVisibility(visibility);
    }

    // 已有占位 View 则显示并设为透明，否则新建一个加入 ContentView
    private static void addTransparentView(Activity activity) {
        ViewGroup contentView = activity.findViewById(android.R.id.content);
        // Looking the placeholder up by id lets a second call reuse it instead of adding another.
        View fakeStatusBarView = contentView.findViewById(FAKE_TRANSLUCENT_VIEW_ID);
        if (fakeStatusBarView != null) {
            if (fakeStatusBarView.getVisibility() == View.GONE) {
                fakeStatusBarView.setVisibility(View.VISIBLE);
            }
            // Alpha 0 makes the placeholder fully transparent, whatever color it had before.
            fakeStatusBarView.setBackgroundColor(Color.argb(0, 0, 0, 0));
        } else {
            contentView.addView(createTranslucentStatusBarView(activity));
        }
    }

    /**
     * 获取状态栏高度
     *
     * @param activity 当前界面
     * @return 状态栏高度
     */
    private static int getStatusBarHeight(Context activity) {
        final String statusBarHeight = "status_bar_height";
        final String defType = "dimen";
        final String defPackage = "android";
        int identifier = activity.getResources().getIdentifier(statusBarHeight, defType, defPackage);
        return activity.getResources().getDimensionPixelSize(identifier);
    }

    /**
     * 创建一个状态高度的透明View, 用来填补作为状态栏的 Padding
     *
     * @param activity activity
     * @return translucentView
     */
    private static View createTranslucentStatusBarView(Activity activity) {
        View statusBarView = new View(activity);
        // Full width and exactly one status bar tall.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
        statusBarView.setLayoutParams(lp);
        statusBarView.setBackgroundColor(Color.argb(0, 0, 0, 0));
        // This id is what addTransparentView searches for on later calls.
        statusBarView.setId(FAKE_TRANSLUCENT_VIEW_ID);
        return statusBarView;
    }

    /**
     * 设置MIUI状态栏黑色字体
     *
     * @param activity activity
     * @param darkText true|false
     */
    private static void setMIUIStatusBarDarkIcon(Activity activity, boolean darkText) {
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            // The field is static, so the object passed to getInt is ignored.
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // setExtraFlags takes a value and a mask. With the mask set to the flag, passing the
            // flag sets the dark-mode bit and passing 0 clears it. On windows without these
            // members, the reflection exception is caught and nothing changes.
            extraFlagField.invoke(activity.getWindow(), darkText ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception e) {
            //反射异常
        }
    }

    /**
     * 设置Flyme状态栏黑色字体
     *
     * @param activity activity
     * @param darkText true|false
     */
    private static void setMeizuStatusBarDarkIcon(Activity activity, boolean darkText) {
        try {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            Field field = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            field.setAccessible(true);
            meizuFlags.setAccessible(true);
            // The flag bit is a static field, hence the null target, while meizuFlags is read from
            // this window's own attribute object.
            int bit = field.getInt(null);
            int value = meizuFlags.getInt(params);
            if (darkText) {
                value |= bit; //设置状态栏黑色字体
            } else {
                value &= ~bit; //恢复状态栏白色字体
            }
            meizuFlags.setInt(params, value);
            // Writing the attributes back is what makes the window apply the changed flag.
            activity.getWindow().setAttributes(params);
        } catch (Exception e) {
        }
    }
}
