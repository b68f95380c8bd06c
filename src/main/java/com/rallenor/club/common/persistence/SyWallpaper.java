/*
 * Maps wallpaper URLs to local file paths in the "syoo_wallpaper" preferences file, with the URL
 * itself as the key. getWallpaper checks that the file still exists and drops the entry if not;
 * getPath returns the stored path without checking. A null context falls back to the application
 * instance, except in clear.
 */
package com.rallenor.club.common.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import com.rallenor.club.SyApp;

import java.io.File;

/**
 * @description: sharedPreference 存储壁纸地址
 */
public class SyWallpaper {
    public static void saveWallpaper(Context context, String url, String path) {
        context = context == null ? SyApp.getInstance() : context;
        context.getSharedPreferences("syoo_wallpaper", Context.MODE_PRIVATE).edit()
                .putString(url, path).apply();
    }

    public static String getPath(Context context, String url) {
        context = context == null ? SyApp.getInstance() : context;
        SharedPreferences sp = context.getSharedPreferences("syoo_wallpaper", Context.MODE_PRIVATE);
        return sp.getString(url, null);
    }

    /**
     * A stale entry is removed as it is read, so a missing file gives null now and on later calls
     * until the path is saved again.
     */
    public static String getWallpaper(Context context, String url) {
        context = context == null ? SyApp.getInstance() : context;
        SharedPreferences sp = context.getSharedPreferences("syoo_wallpaper", Context.MODE_PRIVATE);
        String path = sp.getString(url, null);
        if (path != null) {
            if (!fileIsExists(path)) {
                sp.edit().remove(url).apply();
                path = null;
            }
        }
        return path;
    }

    /**
     * Any exception while checking the path counts as not existing.
     */
    private static boolean fileIsExists(String path) {
        try {
            File file = new File(path);
            if (!file.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public static void clear(Context context) {
        context.getSharedPreferences("syoo_wallpaper", Context.MODE_PRIVATE).edit().clear().apply();
    }
}
