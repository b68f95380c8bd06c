/*
 * Lets a user reset a password with an emailed or texted verification code, then logs in with the
 * new password. Pressing the code button first asks the presenter whether the account exists. The
 * view callback loadAccount then requests the code, and codeReceived locks the button behind a
 * 60-second countdown. Confirming sends account, code and new password to the presenter. The
 * presenter then calls resetPasswordSucc, which starts a login, and loginSuccess shows a loading
 * dialog. The login result arrives as a LoginEvent on the main thread, which either opens
 * MainActivity or dismisses the dialog.
 */
package com.rallenor.club.app.message;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.rallenor.club.R;
import com.rallenor.club.app.base.MvpActivity;
import com.rallenor.club.app.main.MainActivity;
import com.rallenor.club.app.message.contract.PwdResetContract;
import com.rallenor.club.app.message.presenter.PwdResetPresenter;
import com.rallenor.club.common.persistence.SyAccount;
import com.rallenor.club.common.socket.event.LoginEvent;
import com.rallenor.club.tool.SyToast;
import com.rallenor.club.view.MuLoading;

import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PwdResetActivity extends MvpActivity<PwdResetPresenter> implements PwdResetContract.View {

    private Button btnFetchCode;
    private EditText etAccount, etCode, etNewPwd, etConfirmPwd;
    private MuLoading muLoading;
    private CountDownTimer countDownTimer;
    /**
     * True when the screen was opened with the "otherAccount" extra. It suppresses the account
     * prefill and hides the reset-other link.
     */
    private boolean resetOther;


    @Override
    protected void initArgs(Bundle args) {
        if (args != null) {
            // A missing extra defaults to false, so a plain launch behaves as a reset of the
            // current account.
            resetOther = args.getBoolean("otherAccount", false);
        }
    }

    @Override
    protected void initView() {

        // The presenter is created and attached here, before any click listener is registered, so
        // onClick can always use it.
        mPresenter = new PwdResetPresenter();
        mPresenter.attachView(this);

        ((TextView) findViewById(R.id.tv_center)).setText(R.string.customer_service_center);
        etAccount = findViewById(R.id.et_account);
        etCode = findViewById(R.id.et_code);
        etNewPwd = findViewById(R.id.et_new_pwd);
        etConfirmPwd = findViewById(R.id.et_confirm_pwd);
        btnFetchCode = findViewById(R.id.btn_fetch_vcode);
        btnFetchCode.setOnClickListener(this);

        final TextView otherReset = findViewById(R.id.tv_reset_other);
        // Only a logged-in user without the flag gets their own account prefilled and the
        // reset-other link. The copy launched from that link has the flag set, so it hides the
        // link and can't chain further copies.
        if (SyAccount.hasLogin() && !resetOther) {
            etAccount.setText(SyAccount.getAccount(this));
            otherReset.setVisibility(View.VISIBLE);
            otherReset.setOnClickListener(this);
        } else {
            otherReset.setVisibility(View.GONE);
        }

        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        findViewById(R.id.cb_show_new).setOnClickListener(this);
        findViewById(R.id.cb_show_confirm).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        final int vId = v.getId();

        if (vId == R.id.tv_reset_other) {
            // Opens a fresh instance of this same screen with the flag set, leaving the current
            // one on the back stack.
            Intent intent2 = new Intent(this, PwdResetActivity.class);
            intent2.putExtra("otherAccount", true);
            startActivity(intent2);
        } else if (vId == R.id.btn_confirm) {
            final String account = etAccount.getText().toString();
            final String code = etCode.getText().toString();
            final String newPwd = etNewPwd.getText().toString();
            final String confirmPwd = etConfirmPwd.getText().toString();
            // Only the two password fields are checked here. Two empty fields count as equal and
            // pass, and the account and code are not validated before the presenter call.
            if (!Objects.equals(newPwd, confirmPwd)) {
                showToast("密码输入不一致哦", false);
                return;
            }
            // The account text is passed twice, as both the first and the second argument.
            mPresenter.forgetPassword(account, account, newPwd, code);
        } else if (vId == R.id.btn_fetch_vcode) {
            String account = etAccount.getText().toString();
            // The code is not requested directly: the account existence query runs first and
            // loadAccount continues the flow.
            mPresenter.queryAccount(account);
        } else if (vId == R.id.cb_show_new) {
            setPasswordVisible(etNewPwd);
        } else if (vId == R.id.cb_show_confirm) {
            setPasswordVisible(etConfirmPwd);
        }
    }

    private void setPasswordVisible(EditText etPassword) {
        final TransformationMethod method = etPassword.getTransformationMethod();
        // Toggles between masked and plain text; any other transformation method is left as it is.
        if (method instanceof PasswordTransformationMethod) {
            etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else if (method instanceof HideReturnsTransformationMethod) {
            etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    /**
     * 密码重置成功
     */
    @Override
    public void resetPasswordSucc(String account, String newPwd) {
        SyToast.show("重置密码成功", true);
        // The new credentials are used for an immediate login. Its outcome reaches this screen
        // through onLoginEvent, not through a return value.
        mPresenter.loginByPassword(this, account, newPwd);
    }

    /**
     * 开始登录
     */
    @Override
    public void loginSuccess() {
        // A new dialog is created on each call. The field keeps the latest one, so onLoginEvent
        // can dismiss or relabel it.
        muLoading = new MuLoading(this, "登录中...");
        muLoading.show();
    }

    /**
     * 验证码获取成功
     */
    @Override
    public void codeReceived() {
        // The timer is kept in a field so onDestroy can cancel it. The button stays grey and
        // unclickable until onFinish runs.
        countDownTimer = getCountDownTimer();
        btnFetchCode.setBackgroundResource(R.drawable.bg_gray_cd_04);
        btnFetchCode.setClickable(false);
        countDownTimer.start();
    }

    /**
     * 账户查询的结果
     */
    @Override
    public void loadAccount(final String account, final boolean exist, final boolean isSuccess) {

        // A failed query and a nonexistent account give the same toast. A code is requested only
        // when both flags are true.
        if (!isSuccess || !exist) {
            showToast("帐户不存在", false);
            return;
        }

        mPresenter.fetchCode(account);

    }

    private CountDownTimer getCountDownTimer() {

        // Runs for 60 000 ms in total and ticks every 1000 ms.
        return new CountDownTimer(60 * 1000,
                1000) {
            @Override
            public void onTick(long l) {

                // onTick receives the remaining milliseconds, and integer division drops the
                // fraction, e.g. 45 500 ms gives "45s".
                String text = l / 1000 + "s";
                btnFetchCode.setText(text);
            }

            @Override
            public void onFinish() {
                // Restores the label, clickability and blue background that codeReceived changed.
                btnFetchCode.setText("验证码");
                btnFetchCode.setClickable(true);
                btnFetchCode.setBackgroundResource(R.drawable.bg_blue_04);
            }
        };

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_cs_reset_pwd;
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from writing to the button of a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        if (event.isSuccessful()) {
            Intent intent = new Intent(this, MainActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity in the task and removes
            // the activities above it, this screen included.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);

            if (muLoading != null) {
                muLoading.dismiss();
            }
            finish();
        } else {
            // Failures are handled only when a dialog exists, i.e. after loginSuccess ran;
            // otherwise the failed event is ignored.
            if (muLoading != null) {
                int code = event.getErrorCode();
                // For error code -1 the dialog is shown again with a re-login message; any other
                // code just closes it.
                if (code == -1) {
                    muLoading.dismiss();
                    muLoading.setMessage("重新登录中...");
                    muLoading.show();
                } else {
                    muLoading.dismiss();
                }
                if (event.isExitAccount()) {
                    // The toast appears only when the event is flagged isExitAccount, and its
                    // second argument is whether the code is positive.
                    showToast(event.getErrorDesc(), code > 0);
                }
            }
        }
    }

}
