/*
 * Shows a bottom sheet with a title and three radio choices whose labels come from either PlayMode
 * or NotifyMode, picked by the "selectorMode" argument. onViewCreated reads the arguments,
 * pre-checks a choice and wires the two buttons. Confirm reports the checked choice to the
 * DialogListener as a position counted from 1, the same counting the "checkIndex" argument uses,
 * and then dismisses. onStart restyles the dialog window once it exists.
 */
package com.rallenor.club.app.settings.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.rallenor.club.R;
import com.rallenor.club.common.persistence.entity.NotifyMode;
import com.rallenor.club.common.persistence.entity.PlayMode;
import com.rallenor.club.utils.NavBarUtils;

/**
 * 播放/通知模式选择弹窗
 */
public class PlaySelectorDialog extends BottomSheetDialogFragment {

    /**
     * Assigned only when arguments are present; the confirm handler reads it to find the checked
     * button.
     */
    private RadioGroup radioGroup;
    /**
     * Optional; when it is not set, confirm only dismisses.
     */
    private DialogListener mDialogListener;

    public void setDialogListener(DialogListener listener) {
        this.mDialogListener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_dialog_selector_play, container, false);
        View offsetView = view.findViewById(R.id.need_offset_view);

        NavBarUtils.setTransparentForImageView(getActivity(), offsetView);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            String title = bundle.getString("title");
            int selectorMode = bundle.getInt("selectorMode");
            // checkIndex counts from 1 and defaults to 0 when absent, which leaves nothing
            // checked; for example 2 checks the second child.
            int checkIndex = bundle.getInt("checkIndex");
            ((TextView) view.findViewById(R.id.tv_title)).setText(title);
            radioGroup = view.findViewById(R.id.rg_default);

            if (checkIndex > 0) {
                int checkId = radioGroup.getChildAt(checkIndex - 1).getId();
                radioGroup.check(checkId);
            }

            // Label order must follow the child order, because confirm reports position i+1 and
            // callers map that back to a mode.
            String[] temp = new String[3];
            if (selectorMode == 1) {
                // Mode 1 gives the PlayMode labels CLOSE, WIFI, MOBILE in that order.
                temp = new String[] { PlayMode.CLOSE.getDesc(), PlayMode.WIFI.getDesc(), PlayMode.MOBILE.getDesc() };
            } else if (selectorMode == 2) {
                // Mode 2 gives the NotifyMode labels ALL, ONLY_FANS, ALL_NOT in that order.
                temp = new String[] { NotifyMode.ALL.getDesc(), NotifyMode.ONLY_FANS.getDesc(), NotifyMode.ALL_NOT.getDesc() };
            }
            // 循环设置选择文案
            for (int i=0; i<radioGroup.getChildCount(); i++) {
                RadioButton radioButton = (RadioButton) radioGroup.getChildAt(i);
                radioButton.setText(temp[i]);
            }
        }

        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            if (mDialogListener != null) {
                // This is -1 when nothing is checked, so no child matches and the listener is not
                // called.
                int radioButtonID = radioGroup.getCheckedRadioButtonId();

                for (int i=0; i<radioGroup.getChildCount(); i++) {
                    if (radioGroup.getChildAt(i).getId() == radioButtonID) {
                        // The position plus one is reported, so the third button gives 3.
                        mDialogListener.onSelected(i+1);
                    }
                }
            }
            dismiss();
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Done in onStart because the dialog window exists by then; design_bottom_sheet is
                // the Material container that wraps this fragment's layout.
                window.setWindowAnimations(R.style.slide_vertical);
                View bottomSheet = window.findViewById(R.id.design_bottom_sheet);
                // 设置背景透明
                bottomSheet.setBackgroundColor(Color.TRANSPARENT);
                // 设置导航栏半透明，布局不受窗口限制
                window.addFlags(
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            }
        }
    }

    /**
     * Receives the chosen position counted from 1, matching the order of the labels set in
     * onViewCreated.
     */
    public interface DialogListener {

        /**
         * 选中mode
         * @param mode mode
         */
        void onSelected(int mode);
    }

}
