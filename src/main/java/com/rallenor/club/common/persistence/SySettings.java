/*
 * Keeps app-wide settings in the "syoo_app" preferences file: an activity tip string, whether to
 * exit without asking, and a count of unread notifications. Every method except clear falls back
 * to the application instance when context is null. notifyUnread raises the count by one,
 * clearUnread sets it to 0, and hadUnread and getUnreadCount read it.
 */
package com.rallenor.club.common.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import com.rallenor.club.SyApp;

/**
 * @description: sharedPreference 存储设置信息
 */
public class SySettings {
    /**
     * The exit key stores the notTip flag; isExitDirectly reads it back with a default of false.
     */
    private static final String KEY_EXIT_TIP = "ExitNotTip";
    private static final String KEY_UNREAD_MESSAGE = "NotifyUnread";
    private static final String KEY_ACTIVITY_TIP = "ActivityTip";

    public static  void saveActivityTip(Context context,String tip)
    {
        context = context == null ? SyApp.getInstance() : context;
        context.getSharedPreferences("syoo_app", Context.MODE_PRIVATE).edit()
                .putString(KEY_ACTIVITY_TIP,tip).apply();
    }
    /**
     * Returns null when no tip was saved.
     */
    public static String getActivityTip(Context context)
    {

        context = context == null ? SyApp.getInstance() : context;
        SharedPreferences sp = context.getSharedPreferences("syoo_app", Context.MODE_PRIVATE);
        return sp.getString(KEY_ACTIVITY_TIP,null);
    }

    public static void saveExitSettings(Context context, boolean notTip) {
        context = context == null ? SyApp.getInstance() : context;
        context.getSharedPreferences("syoo_app", Context.MODE_PRIVATE).edit()
                .putBoolean(KEY_EXIT_TIP, notTip).apply();
    }

    public static boolean isExitDirectly(Context context) {
        context = context == null ? SyApp.getInstance() : context;
        SharedPreferences sp = context.getSharedPreferences("syoo_app", Context.MODE_PRIVATE);
        return sp.getBoolean(KEY_EXIT_TIP, false);
    }

    /**
     * Read, increment and write back; for example, a stored 2 becomes 3, and a missing key counts
     * as 0, so the first call stores 1.
     */
    public static void notifyUnread(Context context) {
        context = context == null ? SyApp.getInstance() : context;
        SharedPreferences sp = context.getSharedPreferences("syoo_app", Context.MODE_PRIVATE);
        int count = sp.getInt(KEY_UNREAD_MESSAGE, 0);
        sp.edit().putInt(KEY_UNREAD_MESSAGE, ++count).apply();
    }

    public static void clearUnread(Context context) {
        context = context == null ? SyApp.getInstance() : context;
        context.getSharedPreferences("syoo_app", Context.MODE_PRIVATE).edit()
                .putInt(KEY_UNREAD_MESSAGE, 0).apply();
    }

    public static boolean hadUnread(Context context) {
        context = context == null ? SyApp.getInstance() : context;
        SharedPreferences sp = context.getSharedPreferences("syoo_app", Context.MODE_PRIVATE);
        return sp.getInt(KEY_UNREAD_MESSAGE, 0) > 0;
    }

    public static int getUnreadCount(Context context) {
        context = context == null ? SyApp.getInstance() : context;
        SharedPreferences sp = context.getSharedPreferences("syoo_app", Context.MODE_PRIVATE);
        return sp.getInt(KEY_UNREAD_MESSAGE, 0);
    }

    /**
     * Needs a non-null context; unlike the other methods here, it has no fallback.
     */
    public static void clear(Context context) {
        context.getSharedPreferences("syoo_app", Context.MODE_PRIVATE).edit().clear().apply();
    }
}
