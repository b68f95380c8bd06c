/*
 * A pick and a cancel both close the dialog, but only a pick calls the listener, through select;
 * the arguments bundle only sets which button starts checked.
 */
package com.rallenor.club.app.user.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import com.rallenor.club.R;
import com.rallenor.club.app.base.BaseDialog;
import com.rallenor.club.app.common.listener.ItemListener;
import com.rallenor.club.common.persistence.entity.UserSex;

/**
 * 性别选择，底部弹出。"checkIndex" is the current UserSex code (-1 none, 0 男, 1 女); a pick
 * reports the chosen code and closes.
 */
public class SexSelectorDialog extends BaseDialog {

    /**
     * Starts as the unknown code, so with no arguments neither button is checked.
     */
    private int checkIndex = UserSex.UNKNOWN.getCode();
    private ItemListener dialogListener;

    @Override
    protected int getContentLayoutId() {
        return R.layout.dialog_sex_selector;
    }

    @Override
    protected void initArgs(Bundle bundle) {
        // A missing bundle or key keeps the unknown code.
        if (bundle != null) {
            checkIndex = bundle.getInt("checkIndex", UserSex.UNKNOWN.getCode());
        }
    }

    @Override
    protected void initWindow(View view) {
        // 高度随内容，不使用默认的 90% 屏高
    }

    @Override
    protected void initView(View rootView) {
        RadioButton rbMan = rootView.findViewById(R.id.rb_man);
        RadioButton rbWoman = rootView.findViewById(R.id.rb_woman);
        // Each button is checked only when the code matches its own, so any other code leaves both
        // unchecked.
        rbMan.setChecked(checkIndex == UserSex.MAN.getCode());
        rbWoman.setChecked(checkIndex == UserSex.WOMAN.getCode());

        rbMan.setOnClickListener(v -> select(UserSex.MAN.getCode()));
        rbWoman.setOnClickListener(v -> select(UserSex.WOMAN.getCode()));
        rootView.findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
    }

    /**
     * Reports first, then dismisses; without a listener a pick just closes the dialog.
     */
    private void select(int code) {
        if (dialogListener != null) {
            dialogListener.onItemClick(code);
        }
        dismiss();
    }

    /**
     * Must be set before a pick, since select reads it when a button is tapped.
     */
    public void setDialogListener(ItemListener dialogListener) {
        this.dialogListener = dialogListener;
    }
}
