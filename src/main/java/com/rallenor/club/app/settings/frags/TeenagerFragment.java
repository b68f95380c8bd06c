/*
 * Shows one step of a 4-digit password entry: the "isConfirm" argument picks the first-entry or
 * re-entry title and tip, and each code completed in SyVcodeView is handed on to the CodeListener
 * set by the host.
 */
package com.rallenor.club.app.settings.frags;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rallenor.club.R;
import com.rallenor.club.app.base.BaseFragment;
import com.rallenor.club.view.syoo.SyVcodeView;

public class TeenagerFragment extends BaseFragment {

    // 是否确认密码 false-第一次输入 true-二次确认
    private boolean isConfirm;
    private CodeListener codeListener;

    @Override
    protected void initArgs(Bundle arguments) {
        super.initArgs(arguments);

        if (arguments != null) {
            // Missing arguments or a missing key leave isConfirm false, which shows the
            // first-entry texts.
            isConfirm = arguments.getBoolean("isConfirm", false);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_settings_teenager;
    }

    @Override
    protected void initView(View root) {
        TextView tvTitle = root.findViewById(R.id.tv_title);
        TextView tvTip = root.findViewById(R.id.tv_tip);
        SyVcodeView vcodeView = root.findViewById(R.id.vcode);

        String title = getString(isConfirm ? R.string.enter_password_again : R.string.enter_4_digit_password);
        String tip = getString(isConfirm ? R.string.enter_password_again_tip : R.string.first_time_of_teenager);

        tvTitle.setText(title);
        tvTip.setText(tip);
        // The field is read when a code completes, not here, so setCodeListener may be called
        // after initView; with no listener set the code is dropped.
        vcodeView.setCodeListener(code -> {
            if (codeListener != null) {
                codeListener.onCodeComplete(code);
            }
        });
    }

    public void setCodeListener(CodeListener listener) {
        codeListener = listener;
    }

    public interface CodeListener {

        /**
         * 输入密码完成
         * @param code 密码
         */
        void onCodeComplete(String code);
    }

}
