/*
 * First step of password recovery: the typed phone is checked through the presenter, and only an
 * existing account leads to a request for a reset code, after which the phone is handed to the
 * host listener.
 */
package com.rallenor.club.app.login.frags;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.rallenor.club.R;
import com.rallenor.club.app.base.MvpFragment;
import com.rallenor.club.app.login.contract.AccountContract;
import com.rallenor.club.app.login.presenter.AccountPresenter;

public class ForgetPwdFragment extends MvpFragment<AccountPresenter> implements AccountContract.View {
    private Listener listener;

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_login_forget;
    }

    @Override
    protected void initView(View root) {
        mPresenter = new AccountPresenter();
        mPresenter.attachView(this);

        EditText etPhone = root.findViewById(R.id.edit_login_phone);
        Button btnVerify = root.findViewById(R.id.btn_verify);
        btnVerify.setOnClickListener(v -> {
            String phone = etPhone.getText().toString();
            // An empty phone field sends no query.
            if (!TextUtils.isEmpty(phone)) mPresenter.queryAccount(phone);
        });
    }

    @Override
    public void codeReceived(String phone) {
        // The listener may be null; then the phone is dropped.
        if (null != listener) listener.onCodeReceived(phone);
    }

    @Override
    public void loadAccount(String phone, boolean isExist, boolean state) {
        // Both state and isExist must be true to request the code; any other combination shows the
        // account-not-found toast.
        if (state && isExist) {
            mPresenter.fetchCode(phone, "official/auxiliary/fetch_phone/forget_pass");
        } else {
            showToast("帐户不存在", false);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onCodeReceived(String phone);
    }
}
