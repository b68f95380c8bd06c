/*
 * Shows a one-button notice whose face, text and button label come from the argument bundle.
 * onCreateView picks the face after a range check, the button tells the listener and then
 * dismisses, and onStart sizes the centred window.
 */
package com.rallenor.club.app.common.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.rallenor.club.R;
import com.rallenor.club.app.common.listener.DialogListener;
import com.rallenor.club.constant.SyClub;

/**
 * Notice with a face picture and one button. Arguments: "content", "buttonContent" (optional
 * button text) and "position", the face as an index of SyClub.APP_LOGO (0 smile ... 3 cry).
 */
public class SyooDialog extends DialogFragment {
    private DialogListener mDialogListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_syoo, container, false);

        ImageView ivLogo = contentView.findViewById(R.id.iv_logo);
        TextView tvContent = contentView.findViewById(R.id.tv_content);
        TextView btnConfirm = contentView.findViewById(R.id.btn_confirm);
        // SMILE is the face when there are no arguments or no "position" key.
        int position = SyClub.SMILE;
        Bundle args = getArguments();
        if (args != null) {
            tvContent.setText(args.getString("content"));
            String buttonContent = args.getString("buttonContent");
            // Without a "buttonContent" argument, the button keeps the layout's text.
            if (buttonContent != null) btnConfirm.setText(buttonContent);
            position = args.getInt("position", SyClub.SMILE);
        }
        // A position outside the array, e.g. -1 or one past its end, falls back to SMILE rather
        // than failing on the index.
        if (position < 0 || position >= SyClub.APP_LOGO.length) position = SyClub.SMILE;
        ivLogo.setImageResource(SyClub.APP_LOGO[position]);

        btnConfirm.setOnClickListener(v -> {
            if (mDialogListener != null) {
                // Only a confirm is reported; a dialog closed another way, e.g. by back, does not
                // call the listener.
                mDialogListener.onConfirm();
            }
            dismiss();
        });
        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        CentredWindow.apply(this, 0.75);
    }

    public void setDialogListener(DialogListener listener) {
        this.mDialogListener = listener;
    }
}
