package com.rallenor.club.app.common.dialog;

import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import com.rallenor.club.utils.ScreenUtils;

/**
 * The window the centred dialogs set up in onStart, as QuitDialog does: centred, a fraction of the
 * screen width wide, as tall as its content, on a transparent background.
 */
final class CentredWindow {

    private CentredWindow() {
    }

    /** Call from onStart, after super.onStart(). Does nothing when there is no dialog or window. */
    static void apply(DialogFragment fragment, double widthFraction) {
        Dialog dialog = fragment.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.CENTER);
                window.setLayout((int) (ScreenUtils.getScreenWidth(fragment.getActivity()) * widthFraction), ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
        }
    }
}
