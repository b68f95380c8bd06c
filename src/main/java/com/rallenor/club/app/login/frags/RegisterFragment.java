package com.rallenor.club.app.login.frags;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.rallenor.club.R;
import com.rallenor.club.app.base.MvpFragment;
import com.rallenor.club.app.login.contract.AccountContract;
import com.rallenor.club.app.login.presenter.AccountPresenter;

/**
 * First step of registration: checks that the phone has no account yet, then has the code sent.
 */
public class RegisterFragment extends MvpFragment<AccountPresenter> implements AccountContract.View {
    private Listener listener;

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_login_register;
    }

    @Override
    protected void initView(View root) {
        mPresenter = new AccountPresenter();
        mPresenter.attachView(this);

        EditText etPhone = root.findViewById(R.id.edit_login_phone);
        Button btnVerify = root.findViewById(R.id.btn_verify);
        btnVerify.setOnClickListener(v -> {
            String phone = etPhone.getText().toString();
            if (!TextUtils.isEmpty(phone)) mPresenter.queryAccount(phone);
        });
    }

    @Override
    public void codeReceived(String phone) {
        // The code is already sent, so the host's code step can start its countdown at once.
        if (null != listener) listener.onCodeReceived(phone);
    }

    @Override
    public void loadAccount(String phone, boolean isExist, boolean state) {
        if (isExist) {
            showToast("帐户已存在", false);
        } else {
            mPresenter.fetchCode(phone, "official/auxiliary/fetch_phone/register");
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onCodeReceived(String phone);
    }
}
