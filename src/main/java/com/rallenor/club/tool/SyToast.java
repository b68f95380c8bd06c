/*
 * Shows short messages either as a platform Toast or as a MuToast built with a success flag. The
 * overloads without a context use SyApp.getInstance(). Both variants share the oneTime and twoTime
 * timestamps.
 */
package com.rallenor.club.tool;

import android.content.Context;
import android.widget.Toast;

import com.rallenor.club.SyApp;
import com.rallenor.club.view.MuToast;

import java.util.Objects;

/**
 * Keeps single static toast instances, so repeated calls reuse them instead of stacking new ones.
 * The plain variant keeps its last text in oldMsg and the custom variant in oldCustomMsg.
 */
public class SyToast {
    private static Toast toast;
    private static MuToast mToast;
    private static long oneTime = 0;
    private static long twoTime = 0;
    private static String oldMsg;
    private static String oldCustomMsg;

    public static void show(String text) {
        show(SyApp.getInstance(), text);
    }

    /**
     * The first call creates the toast. Later calls change the text with setText and show it
     * again, and a repeat of the last text is shown again only when twoTime exceeds oneTime.
     */
    public static void show(Context context, String text) {
        if (null == toast) {
            toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
            toast.show();
            oneTime = System.currentTimeMillis();
        } else {
            twoTime = System.currentTimeMillis();
            if (Objects.equals(text, oldMsg)) {
                if (twoTime - oneTime > 0) {
                    toast.show();
                }
            } else {
                oldMsg = text;
                toast.setText(text);
                toast.show();
            }
        }
        oneTime = twoTime;
    }

    public static void show(String text, boolean succ) {
        show(SyApp.getInstance(), text, succ);
    }

    /**
     * Unlike the plain variant, a changed text builds a new MuToast. A repeated text reuses the
     * old one, so a different succ value with the same text has no effect.
     */
    public static void show(Context context, String text, boolean succ) {
        if (null == mToast) {
            mToast = new MuToast.Builder(context).setMessage(text).setSuccess(succ)
                    .create();
            mToast.show();
            oneTime = System.currentTimeMillis();
        } else {
            twoTime = System.currentTimeMillis();
            if (Objects.equals(text, oldCustomMsg)) {
                if (twoTime - oneTime > 0) {
                    mToast.show();
                }
            } else {
                oldCustomMsg = text;
                mToast = new MuToast.Builder(context).setMessage(text).setSuccess(succ)
                        .create();
                mToast.show();
            }
        }
        oneTime = twoTime;
    }
}
