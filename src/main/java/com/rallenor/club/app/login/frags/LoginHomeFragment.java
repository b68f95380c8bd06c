/*
 * Main login page using phone and password, with the same agreement text as the code login page.
 * Login needs both fields and the agreement checkbox, and success is passed on to the host's
 * LoginListener. Other controls toggle password visibility, open ForgetPwdActivity, or ask the
 * listener to switch to code login.
 */
package com.rallenor.club.app.login.frags;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;

import com.rallenor.club.R;
import com.rallenor.club.app.base.MvpFragment;
import com.rallenor.club.app.login.ForgetPwdActivity;
import com.rallenor.club.app.login.ProtocolActivity;
import com.rallenor.club.app.login.contract.LoginPwdContract;
import com.rallenor.club.app.login.listener.LinkListener;
import com.rallenor.club.app.login.listener.LoginListener;
import com.rallenor.club.app.login.presenter.LoginPwdPresenter;
import com.rallenor.club.constant.SyClub;
import com.rallenor.club.utils.syoo.DialogUtils;
import com.rallenor.club.view.span.ProtocolSpan;

public class LoginHomeFragment extends MvpFragment<LoginPwdPresenter<LoginHomeFragment>> implements LoginPwdContract.View
        , View.OnClickListener, LinkListener {
    private EditText etAccount;
    private EditText etPassword;
    private CheckBox cbAgree;
    /**
     * May be null; then page switching and success reports are skipped.
     */
    private LoginListener loginListener;

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_login_home;
    }

    @Override
    protected void initView(View root) {
        mPresenter = new LoginPwdPresenter<>();
        mPresenter.attachView(this);

        etAccount = root.findViewById(R.id.edit_login_phone);
        etPassword = root.findViewById(R.id.edit_login_password);
        cbAgree = root.findViewById(R.id.cb_agree);
        // Prefills the account field from the "phone" argument, if any.
        Bundle arguments = getArguments();
        if (arguments != null) {
            String phone = arguments.getString("phone");
            etAccount.setText(phone);
        }

        initProtocolView(root);

        root.findViewById(R.id.tv_code_login).setOnClickListener(this);
        root.findViewById(R.id.tv_reset).setOnClickListener(this);
        root.findViewById(R.id.btn_login).setOnClickListener(this);
        root.findViewById(R.id.cb_show).setOnClickListener(this);
    }

    /**
     * Same construction as on the code login page: the prefix toggles cbAgree, and links 1 to 3
     * get ProtocolSpans with SyClub.APP_ABOUT[1..3], so the array needs at least four entries.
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
        // end is the start offset of the next appended string; e.g. a prefix of length 6 and a
        // first link of length 4 give a span of 6 to 10, and the next starts at 10.
        for (int index = 1; index < links.length; index++) {
            if (index == 1) {
                spannableBuilder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        cbAgree.setChecked(!cbAgree.isChecked());
                    }

                    // Leaving this empty keeps the prefix styled as plain text instead of a link.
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
        // A transparent highlight avoids a tap highlight; LinkMovementMethod lets the TextView
        // dispatch span clicks.
        tvProtocol.setHighlightColor(ResourcesCompat.getColor(getResources(), android.R.color.transparent, null));
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        tvProtocol.setText(spannableBuilder);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_login) {
            String phone = etAccount.getText().toString();
            String password = etPassword.getText().toString();

            // Nothing happens while either field is empty.
            if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password)) {
                // Without the agreement box checked, a tip dialog is shown and the presenter is
                // not called.
                if (!this.cbAgree.isChecked()) {
                    DialogUtils.showDialog(getChildFragmentManager().beginTransaction(),
                            getString(R.string.app_protocol_tip));
                    return;
                }
                mPresenter.loginByPassword(getContext(), phone, password);
            }

        } else if (id == R.id.cb_show) {
            TransformationMethod transformationMethod = etPassword.getTransformationMethod();
            // Flips between masked and visible text; any other transformation leaves the click
            // without effect.
            if (transformationMethod instanceof PasswordTransformationMethod) {
                etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else if (transformationMethod instanceof HideReturnsTransformationMethod) {
                etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }

        } else if (id == R.id.tv_reset) {
            FragmentActivity activity = getActivity();
            if (null != activity) {
                // Copying the launching intent passes its extras to ForgetPwdActivity.
                Intent intent = new Intent(activity.getIntent());
                intent.setComponent(new ComponentName(activity, ForgetPwdActivity.class));
                startActivity(intent);
            }
        } else if (id == R.id.tv_code_login) {
            if (null != loginListener) {
                String account = etAccount.getText().toString();
                // Passes the page number and the typed account to the host.
                loginListener.togglePage(2, account);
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
    public void loginSuccess() {
        if (null != loginListener) loginListener.loginSucc();
    }

    public void setLoginListener(LoginListener listener) {
        loginListener = listener;
    }
}
