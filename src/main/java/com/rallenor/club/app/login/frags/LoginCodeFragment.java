/*
 * Login page using a phone and verification code, with agreement links and navigation to
 * registration and password login. The fetch button asks the presenter for a code; codeReceived
 * then disables the button and runs a fresh 60-second countdown on its label, which onFinish
 * undoes. Login needs both fields filled and the agreement box checked, and success is reported to
 * the host's LoginListener.
 */
package com.rallenor.club.app.login.frags;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;

import com.rallenor.club.R;
import com.rallenor.club.app.base.MvpFragment;
import com.rallenor.club.app.login.ProtocolActivity;
import com.rallenor.club.app.login.RegisterActivity;
import com.rallenor.club.app.login.contract.LoginCodeContract;
import com.rallenor.club.app.login.listener.LinkListener;
import com.rallenor.club.app.login.listener.LoginListener;
import com.rallenor.club.app.login.presenter.LoginCodePresenter;
import com.rallenor.club.constant.SyClub;
import com.rallenor.club.utils.syoo.DialogUtils;
import com.rallenor.club.view.span.ProtocolSpan;

public class LoginCodeFragment extends MvpFragment<LoginCodePresenter>
        implements LoginCodeContract.View, View.OnClickListener, LinkListener {
    private EditText etPhone;
    private EditText etCode;
    private Button btnFetchCode;
    /**
     * Set by the host through setLoginListener; may be null, in which case page switching and
     * login success are ignored.
     */
    private LoginListener loginListener;
    private CheckBox cbAgree;
    /**
     * Created anew on each codeReceived and cancelled in onDestroyView.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_login_home_code;
    }

    @Override
    protected void initArgs(Bundle bundle) {
        super.initArgs(bundle);
    }

    @Override
    protected void initView(View root) {
        mPresenter = new LoginCodePresenter();
        mPresenter.attachView(this);

        etPhone = root.findViewById(R.id.edit_login_phone);
        etCode = root.findViewById(R.id.edit_login_vcode);
        btnFetchCode = root.findViewById(R.id.btn_fetch_vcode);
        btnFetchCode.setOnClickListener(this);
        cbAgree = root.findViewById(R.id.cb_agree);
        // Prefills the phone from the "phone" argument when one was passed.
        Bundle arguments = getArguments();
        if (arguments != null) {
            String phone = arguments.getString("phone");
            etPhone.setText(phone);
        }

        // 设置协议
        initProtocolView(root);

        root.findViewById(R.id.tv_register_now).setOnClickListener(this);
        root.findViewById(R.id.tv_pwd_login).setOnClickListener(this);
        root.findViewById(R.id.btn_login).setOnClickListener(this);
    }

    /**
     * Builds one text from four strings: the consent prefix toggles the agreement checkbox, and
     * each of the three following strings becomes a ProtocolSpan with the matching
     * SyClub.APP_ABOUT entry, so that array needs at least four elements.
     */
    private void initProtocolView(View root) {
        TextView tvProtocol = root.findViewById(R.id.tv_service_protocol);
        String s1 = getString(R.string.login_by_consent);
        String s2 = getString(R.string.app_protocol);
        String s3 = getString(R.string.app_privacy);
        String s4 = getString(R.string.app_guide);
        String[] links = {s1, s2, s3, s4};

        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(links[0]);
        int end = links[0].length();
        // end tracks where the next string starts; e.g. with a 5-character prefix and a
        // 4-character first link, that link spans 5 to 9 and the next begins at 9.
        for (int index = 1; index < links.length; index++) {
            // The checkbox span is added once, on the first pass, over the prefix only.
            if (index == 1) {
                spannableBuilder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        cbAgree.setChecked(!cbAgree.isChecked());
                    }

                    // An empty updateDrawState keeps the prefix from getting the default link
                    // underline and color.
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                    }
                }, 0, s1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            spannableBuilder.append(links[index]);
            spannableBuilder.setSpan(new ProtocolSpan(SyClub.APP_ABOUT[index], this),
                    end, end + links[index].length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            end += links[index].length();
        }
        // A transparent highlight hides the tap highlight, and LinkMovementMethod is what lets the
        // spans receive clicks.
        tvProtocol.setHighlightColor(ResourcesCompat.getColor(getResources(), android.R.color.transparent, null));
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        tvProtocol.setText(spannableBuilder);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_login) {
            String phone = etPhone.getText().toString();
            String code = etCode.getText().toString();

            // An empty phone or code sends nothing; the agreement check comes before the presenter
            // is called.
            if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code)) {
                if (!this.cbAgree.isChecked()) {
                    // Shows the agreement tip and stops without logging in.
                    DialogUtils.showDialog(getChildFragmentManager().beginTransaction(),
                            getString(R.string.app_protocol_tip));
                    return;
                }
                mPresenter.loginByCode(getContext(), phone, code);
            }
        } else if (id == R.id.btn_fetch_vcode) {
            String phone = etPhone.getText().toString();
            mPresenter.fetchCode(phone, "official/auxiliary/fetch_phone/login");
        } else if (id == R.id.tv_register_now) {
            FragmentActivity activity = getActivity();
            if (null != activity) {
                // Copying the current activity's intent carries its extras over to
                // RegisterActivity.
                Intent intent = new Intent(activity.getIntent());
                intent.setComponent(new ComponentName(getContext(), RegisterActivity.class));
                startActivity(intent);
            }
        } else if (id == R.id.tv_pwd_login) {
            if (null != loginListener) {
                String account = etPhone.getText().toString();
                // Hands the page number and the typed phone to the host.
                loginListener.togglePage(1, account);
            }
        }
    }

    @Override
    public void onClick(String url) {
        Intent intent = new Intent(requireActivity(), ProtocolActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    @Override
    public void codeReceived(String phone) {
        countDownTimer = getCountDownTimer();
        // The button is greyed and made unclickable so no new request can start until the
        // countdown ends.
        btnFetchCode.setBackgroundResource(R.drawable.bg_gray_cd_04);
        btnFetchCode.setClickable(false);
        countDownTimer.start();
    }

    @Override
    public void loginSuccess() {
        if (null != loginListener) loginListener.loginSucc();
    }

    public void setLoginListener(LoginListener listener) {
        loginListener = listener;
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops the ticks from writing to btnFetchCode after the view is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroyView();
    }

    private CountDownTimer getCountDownTimer() {
        return new CountDownTimer(60 * 1000, 1 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Truncated seconds, e.g. 42800 ms left shows "42s".
                String s = (millisUntilFinished / 1000) + "s";
                btnFetchCode.setText(s);
            }

            @Override
            public void onFinish() {
                // Restores the label, clickability and background changed in codeReceived.
                btnFetchCode.setText("验证码");
                btnFetchCode.setClickable(true);
                btnFetchCode.setBackgroundResource(R.drawable.bg_blue_04);
            }
        };
    }
}
