/*
 * Asks the user to confirm exiting and offers a checkbox option. On confirm it calls the
 * listener's onConfirm, saves the checkbox state through SySettings, then dismisses. onStart
 * centres the window at 75% of the screen width.
 */
package com.rallenor.club.app.main.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.rallenor.club.R;
import com.rallenor.club.app.common.listener.DialogListener;
import com.rallenor.club.common.persistence.SySettings;
import com.rallenor.club.utils.ScreenUtils;

/**
 * @program: QuitDialog
 * @description 退出
 */
public class QuitDialog extends DialogFragment {
    /**
     * Optional. When it is null, confirm still saves the checkbox state and dismisses.
     */
    private DialogListener mDialogListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.frag_dialog_quit, container, false);

        CheckBox cb = contentView.findViewById(R.id.rb_content);
        Button btn = contentView.findViewById(R.id.btn_confirm);
        btn.setOnClickListener(view -> {
            if (mDialogListener != null) {
                mDialogListener.onConfirm();
            }
            // The checkbox state is saved on every confirm, after the listener has run. Closing
            // the dialog any other way saves nothing.
            SySettings.saveExitSettings(getContext(), cb.isChecked());
            dismiss();
        });

        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.CENTER);
                int screenWidth = ScreenUtils.getScreenWidth(getActivity());
                // Width is 75% of the screen; for example, 1080 px gives 810 px. The height wraps
                // the content.
                window.setLayout((int) (screenWidth * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
        }
    }


    public void setDialogListener(DialogListener mDialogListener) {
        this.mDialogListener = mDialogListener;
    }
}
