/*
 * Shows the app's two dialog fragments. Each call creates a fresh dialog, passes its text through
 * an arguments Bundle and shows it with the given transaction.
 */
package com.rallenor.club.utils.syoo;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.rallenor.club.app.common.dialog.AlertDialog;
import com.rallenor.club.app.common.dialog.SyooDialog;

/**
 * 显示 Dialog 工具类
 */
public final class DialogUtils {

    /**
     * 通用Dialog
     *
     * @param transaction 事务
     * @param content     dialog 显示内容
     */
    public static void showDialog(FragmentTransaction transaction, String content) {
        // When no title is given, a null title is stored in the bundle.
        showDialog(transaction, content, null);
    }

    public static void showDialog(FragmentTransaction transaction, String content, String title) {
        AlertDialog alertDialog = new AlertDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        alertDialog.setArguments(bundle);
        // DialogFragment.show adds the dialog with its class name as tag and commits the
        // transaction, so the transaction must not already be committed.
        alertDialog.show(transaction, AlertDialog.class.getSimpleName());
    }

    /**
     * 通用公告Dialog
     *
     * @param transaction 事务
     * @param content     dialog 显示内容
     */
    public static void showSyDialog(FragmentTransaction transaction, String content) {
        // Position defaults to 0.
        showSyDialog(transaction, content, 0);
    }

    public static void showSyDialog(FragmentTransaction transaction, String content, int pos) {
        SyooDialog syooDialog = new SyooDialog();
        Bundle bundle = new Bundle();
        // The position is passed alongside the content as a dialog argument.
        bundle.putInt("position", pos);
        bundle.putString("content", content);
        syooDialog.setArguments(bundle);
        syooDialog.show(transaction, SyooDialog.class.getSimpleName());
    }

}
