package com.rallenor.club.app.common.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.rallenor.club.R;
import com.rallenor.club.app.common.listener.DialogListener;
import com.rallenor.club.constant.SyClub;
import com.rallenor.club.utils.ScreenUtils;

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
        int position = SyClub.SMILE;
        Bundle args = getArguments();
        if (args != null) {
            tvContent.setText(args.getString("content"));
            String buttonContent = args.getString("buttonContent");
            if (buttonContent != null) btnConfirm.setText(buttonContent);
            position = args.getInt("position", SyClub.SMILE);
        }
        if (position < 0 || position >= SyClub.APP_LOGO.length) position = SyClub.SMILE;
        ivLogo.setImageResource(SyClub.APP_LOGO[position]);

        btnConfirm.setOnClickListener(v -> {
            if (mDialogListener != null) {
                mDialogListener.onConfirm();
            }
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
                window.setLayout((int) (ScreenUtils.getScreenWidth(getActivity()) * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
        }
    }

    public void setDialogListener(DialogListener listener) {
        this.mDialogListener = listener;
    }
}
