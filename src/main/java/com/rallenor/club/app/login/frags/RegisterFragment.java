package com.rallenor.club.app.login.frags;

import com.rallenor.club.R;

/**
 * First step of registration: checks that the phone has no account yet, then has the code sent.
 * The phone field, verify button and listener are ForgetPwdFragment's; RegisterFragment.Listener
 * is the inherited ForgetPwdFragment.Listener.
 */
public class RegisterFragment extends ForgetPwdFragment {

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_login_register;
    }

    @Override
    public void loadAccount(String phone, boolean isExist, boolean state) {
        if (isExist) {
            showToast("帐户已存在", false);
        } else {
            mPresenter.fetchCode(phone, "official/auxiliary/fetch_phone/register");
        }
    }
}
