/*
 * Shows the phone from the arguments, focuses the code input with the keyboard up, and starts a
 * 60-second countdown at once. While it runs, the tip shows the seconds left; when it finishes,
 * the fetch button returns and requests a new code from an endpoint chosen by the launch type.
 * codeReceived hides the button and restarts the same timer, and each code from the input view is
 * passed to the host's CodeListener.
 */
package com.rallenor.club.app.login.frags;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.rallenor.club.R;
import com.rallenor.club.app.base.MvpFragment;
import com.rallenor.club.app.login.contract.CodeContract;
import com.rallenor.club.app.login.presenter.CodePresenter;
import com.rallenor.club.constant.FragType;
import com.rallenor.club.view.syoo.SyVcodeView;

/**
 * @description 输入验证码界面
 */
public class CodeFragment extends MvpFragment<CodePresenter<CodeFragment>> implements CodeContract.View {
    private String fragType; //当前页面启动的方式
    private String mPhone;
    private TextView tvTip;
    private CountDownTimer countDownTimer;
    private Button btnFetch;
    /**
     * Host callback for entered codes; may be null, in which case codes are dropped.
     */
    private CodeListener codeListener;

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_login_code;
    }

    @Override
    protected void initArgs(Bundle bundle) {
        // Without a bundle both fragType and mPhone stay null.
        if (bundle != null) {
            fragType = bundle.getString("type");
            mPhone = bundle.getString("phone");
        }
    }

    @Override
    protected void initView(View root) {
        mPresenter = new CodePresenter<>();
        mPresenter.attachView(this);
        TextView tvPhone = root.findViewById(R.id.tv_cur_phone);
        tvPhone.setText(mPhone);

        tvTip = root.findViewById(R.id.tv_tip);
        btnFetch = root.findViewById(R.id.btn_fetch_vcode);
        // The endpoint path depends on whether this page was opened for registration or for
        // password reset.
        btnFetch.setOnClickListener(v -> {
            String type = "";
            if (FragType.REGISTER_FETCH_VCODE.equals(fragType)) {
                type = "official/auxiliary/fetch_phone/register";
            } else if (FragType.FORGET_FETCH_VCODE.equals(fragType)) {
                type = "official/auxiliary/fetch_phone/forget_pass";
            }
            mPresenter.fetchCode(mPhone, type);
        });

        SyVcodeView syVcodeView = root.findViewById(R.id.vcode);
        if (null != syVcodeView) {
            EditText editText = syVcodeView.getEditText();
            if (null != editText) {
                editText.requestFocus(); //设置编辑框获取焦点
                // Showing the soft keyboard right after requesting focus lets the user type the
                // code without tapping the field.
                InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, 0);
            }
            syVcodeView.setCodeListener(code -> {
                if (null != codeListener) codeListener.onCodeCompleted(code);
            });
        }

        // The countdown starts as soon as the view is built; onFinish shows the re-send button
        // after 60 seconds.
        countDownTimer = getCountDownTimer();
        countDownTimer.start();
    }

    @Override
    public void codeReceived(String phone) {
        tvTip.setVisibility(View.VISIBLE);
        btnFetch.setVisibility(View.GONE);
        // Reuses the timer from initView; start() runs the full 60 seconds again.
        countDownTimer.start();
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops onTick and onFinish from touching tvTip and btnFetch after the views
        // are gone.
        if (countDownTimer != null) countDownTimer.cancel();
        super.onDestroyView();
    }

    public void setListener(CodeListener listener) {
        codeListener = listener;
    }

    private CountDownTimer getCountDownTimer() {
        return new CountDownTimer(60 * 1000, 1 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59400 ms remaining shows as 59.
                String s = String.valueOf(millisUntilFinished / 1000);
                String content = s + "s后可重新发送验证码";
                SpannableStringBuilder spannableString = new SpannableStringBuilder(content);
                ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#FF39E2F9"));
                ForegroundColorSpan graySpan = new ForegroundColorSpan(Color.parseColor("#FFA5A6A6"));
                // The first span covers the digits plus the 's': for s = "59" that is indices 0 to
                // 3, and the second span covers the rest of the message.
                spannableString.setSpan(blueSpan, 0, s.length() + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spannableString.setSpan(graySpan, s.length() + 1, content.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                tvTip.setText(spannableString);
            }

            @Override
            public void onFinish() {
                tvTip.setVisibility(View.GONE);
                btnFetch.setVisibility(View.VISIBLE);
            }
        };
    }

    public interface CodeListener {
        void onCodeCompleted(String verify);
    }
}
