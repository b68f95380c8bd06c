/*
 * Login page for switching accounts: it logs in with phone and password, toggles password
 * visibility, and can sign the current account out. Sign-out asks for confirmation in a dialog,
 * then posts a LoginEvent on the default EventBus before calling SyAccount.exit(). After a
 * successful login the main screen is opened and the hosting activity is finished.
 */
package com.rallenor.club.app.login.frags;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.rallenor.club.R;
import com.rallenor.club.app.base.MvpFragment;
import com.rallenor.club.app.common.dialog.AlertDialog;
import com.rallenor.club.app.login.contract.LoginPwdContract;
import com.rallenor.club.app.login.presenter.LoginPwdPresenter;
import com.rallenor.club.app.main.MainActivity;
import com.rallenor.club.common.persistence.SyAccount;
import com.rallenor.club.common.socket.event.LoginEvent;

import org.greenrobot.eventbus.EventBus;

public class LoginChangeFragment extends MvpFragment<LoginPwdPresenter<LoginChangeFragment>> implements LoginPwdContract.View, View.OnClickListener {

    private EditText etAccount;
    private EditText etPassword;

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_login_change;
    }

    @Override
    protected void initView(View root) {
        mPresenter = new LoginPwdPresenter<>();
        mPresenter.attachView(this);

        root.findViewById(R.id.btn_login).setOnClickListener(this);
        root.findViewById(R.id.btn_exit_account).setOnClickListener(this);
        root.findViewById(R.id.cb_show).setOnClickListener(this);
        etAccount = root.findViewById(R.id.edit_login_phone);
        etPassword = root.findViewById(R.id.edit_login_password);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_login) {
            String phone = etAccount.getText().toString();
            String password = etPassword.getText().toString();
            // Both fields must be non-empty; unlike the home login page, no agreement checkbox is
            // required here.
            if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password)) {
                mPresenter.loginByPassword(getContext(), phone, password);
            }

        } else if (id == R.id.cb_show) {
            TransformationMethod transformationMethod = etPassword.getTransformationMethod();
            // Switches between masked and plain text; if the field uses neither transformation,
            // the click does nothing.
            if (transformationMethod instanceof PasswordTransformationMethod) {
                etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else if (transformationMethod instanceof HideReturnsTransformationMethod) {
                etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }

        } else if (id == R.id.btn_exit_account) {
            // With no logged-in account only a toast is shown and no dialog is created.
            if (SyAccount.hasLogin()) {
                AlertDialog alertDialog = new AlertDialog();
                Bundle bundle = new Bundle();
                bundle.putString("content", "是否确认退出登录");
                alertDialog.setArguments(bundle);
                alertDialog.setDialogListener(confirm -> {
                    // Only a confirmed choice acts: the LoginEvent is posted first, then
                    // SyAccount.exit() is called.
                    if (confirm) {
                        EventBus.getDefault().post(new LoginEvent(5, "帐号退出登录"));
                        SyAccount.exit();
                    }
                });
                // Shown through the child fragment manager so the dialog is tied to this fragment.
                alertDialog.show(getChildFragmentManager(), AlertDialog.class.getSimpleName());
            } else {
                showToast("未检测到登录账号", false);
            }
        }
    }

    @Override
    public void loginSuccess() {
        // Finishing the host activity after starting MainActivity keeps Back from returning to
        // this login screen.
        Intent intent = new Intent(requireContext(), MainActivity.class);
        startActivity(intent);
        requireActivity().finish();
    }
}
