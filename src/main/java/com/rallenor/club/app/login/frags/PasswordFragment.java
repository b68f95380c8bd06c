/*
 * Collects a new password twice and checks it before handing it to the registered Listener. The
 * "type" argument only changes the title. The confirm button checks that the two entries match and
 * then applies StringUtils.isNotPassword. The cb_show control switches masking on both fields
 * together.
 */
package com.rallenor.club.app.login.frags;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rallenor.club.R;
import com.rallenor.club.app.base.BaseFragment;
import com.rallenor.club.constant.FragType;
import com.rallenor.club.utils.StringUtils;

import java.util.Objects;

/**
 * 设置密码: last step of registration ("set_register_pwd") and of a password reset ("set_new_pwd").
 */
public class PasswordFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Read from the "type" argument. Only FragType.SET_NEW_PWD changes the screen; any other
     * value, or null when no bundle was given, gives the 设置密码 title.
     */
    private String fragType;
    private EditText etPassword;
    private EditText etConfirm;
    private Listener listener;

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_login_password;
    }

    @Override
    protected void initArgs(Bundle bundle) {
        if (bundle != null) {
            fragType = bundle.getString("type");
        }
    }

    @Override
    protected void initView(View root) {
        TextView tvTitle = root.findViewById(R.id.tv_title);
        // equals is called on the constant, so a null fragType gives false instead of throwing.
        tvTitle.setText(FragType.SET_NEW_PWD.equals(fragType) ? "设置新密码" : "设置密码");
        etPassword = root.findViewById(R.id.edit_login_password);
        etConfirm = root.findViewById(R.id.edit_login_password_confirm);
        root.findViewById(R.id.cb_show).setOnClickListener(this);
        root.findViewById(R.id.btn_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_confirm) {
            String password = etPassword.getText().toString();
            String confirm = etConfirm.getText().toString();
            // The match check runs before the format rule, so two different entries get the
            // mismatch toast even when both are invalid.
            if (!Objects.equals(password, confirm)) {
                showToast("密码输入不一致哦", false);
                return;
            }
            if (StringUtils.isNotPassword(password)) {
                showToast("密码不符合规定哦", false);
                return;
            }
            // If no listener has been set, a valid password is accepted and then silently dropped.
            if (null != listener) listener.onPasswordSet(password);
        } else if (id == R.id.cb_show) {
            // Each field is switched from its own current mode, so the two stay in step only while
            // they are in the same mode.
            setPasswordVisible(etPassword);
            setPasswordVisible(etConfirm);
        }
    }

    /**
     * Switches between masked and plain text, as LoginHomeFragment's cb_show does.
     */
    private void setPasswordVisible(EditText editText) {
        TransformationMethod method = editText.getTransformationMethod();
        // A transformation of any other kind, or none, leaves the field as it is.
        if (method instanceof PasswordTransformationMethod) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else if (method instanceof HideReturnsTransformationMethod) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onPasswordSet(String password);
    }
}
