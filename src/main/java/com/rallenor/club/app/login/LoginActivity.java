/*
 * Hosts the login screens in a single container and picks the first page from a saved "type"
 * value: code login by default, password login, or account switching. Pages call back through
 * LoginListener. togglePage swaps between password and code login and carries the phone number
 * across. loginSucc shows a loading dialog. The result then comes as a LoginEvent, which opens
 * originClass on success or adjusts the dialog on failure. Pages are swapped with replace, so the
 * container holds one page at a time.
 */
package com.rallenor.club.app.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.rallenor.club.R;
import com.rallenor.club.app.base.BaseActivity;
import com.rallenor.club.app.login.frags.LoginChangeFragment;
import com.rallenor.club.app.login.frags.LoginCodeFragment;
import com.rallenor.club.app.login.frags.LoginHomeFragment;
import com.rallenor.club.app.login.listener.LoginListener;
import com.rallenor.club.app.main.MainActivity;
import com.rallenor.club.common.socket.event.LoginEvent;
import com.rallenor.club.constant.FragType;
import com.rallenor.club.view.MuLoading;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录页
 */
public class LoginActivity extends BaseActivity implements LoginListener {

    //用来判断首屏展示哪个fragment
    private String fragType;
    /**
     * Activity to open after a successful login; MainActivity unless saved state names another.
     */
    private Class<?> originClass;
    /**
     * Null until loginSucc runs, so onLoginEvent skips failure handling before a login attempt
     * starts.
     */
    private MuLoading muLoading;

    @Override
    protected void initArgs(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Both values come only from saved state; missing ones fall back to code login and
            // MainActivity.
            fragType = savedInstanceState.getString("type");
            originClass = (Class<?>) savedInstanceState.getSerializable("class");
        }
        if (fragType == null) {
            fragType = FragType.LOGIN_CODE;
        }

        if (originClass == null) {
            originClass = MainActivity.class;
        }
    }

    @Override
    protected void initView() {
        // This screen shows a close button instead of the back button, and this activity receives
        // its clicks.
        findViewById(R.id.btn_back).setVisibility(View.GONE);
        findViewById(R.id.btn_close).setVisibility(View.VISIBLE);
        findViewById(R.id.btn_close).setOnClickListener(this);
        if (FragType.LOGIN_CODE.equals(fragType)) {
            LoginCodeFragment loginCodeFragment = new LoginCodeFragment();
            loginCodeFragment.setLoginListener(this);
            getSupportFragmentManager().beginTransaction().replace(R.id.frag_container, loginCodeFragment, loginCodeFragment.getClass().getSimpleName()).commit();
        } else if (FragType.LOGIN_PWD.equals(fragType)) {
            LoginHomeFragment homeFragment = new LoginHomeFragment();
            homeFragment.setLoginListener(this);
            getSupportFragmentManager().beginTransaction().replace(R.id.frag_container, homeFragment, homeFragment.getClass().getSimpleName()).commit();
        } else if (FragType.CHANGE_ACCOUNT.equals(fragType)) {//切换帐号
            // The account-switching page gets no LoginListener, so it does not reach togglePage or
            // loginSucc through this activity.
            LoginChangeFragment changeFragment = new LoginChangeFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.frag_container, changeFragment, changeFragment.getClass().getSimpleName()).commit();
        } else {
            // Any other type fails at once instead of leaving the container empty.
            throw new IllegalArgumentException("Unknown fragType: " + fragType);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Index 1 opens password login, sliding in from the right, and index 2 opens code login,
     * sliding in from the left. Any other index does nothing, because the transaction is never
     * committed. A page already registered under its class-name tag is reused; otherwise a new one
     * is made with this activity as its listener. In both cases its arguments are set to a bundle
     * holding only the phone.
     */
    @Override
    public void togglePage(int index, String phone) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        if (index == 1) {
            LoginHomeFragment fragment = (LoginHomeFragment) fragmentManager.findFragmentByTag(LoginHomeFragment.class.getSimpleName());
            if (fragment == null) {
                fragment = new LoginHomeFragment();
                fragment.setLoginListener(this);
            }
            fragment.setArguments(bundle);
            transaction.setCustomAnimations(R.anim.slide_rl_in, R.anim.slide_rl_out);
            transaction.replace(R.id.frag_container, fragment, fragment.getClass().getSimpleName());
            transaction.commit();
        } else if (index == 2) {
            LoginCodeFragment fragment = (LoginCodeFragment) fragmentManager.findFragmentByTag(LoginCodeFragment.class.getSimpleName());
            if (fragment == null) {
                fragment = new LoginCodeFragment();
                fragment.setLoginListener(this);
            }
            fragment.setArguments(bundle);
            transaction.setCustomAnimations(R.anim.slide_lr_in, R.anim.slide_lr_out);
            transaction.replace(R.id.frag_container, fragment, fragment.getClass().getSimpleName());
            transaction.commit();
        }
    }

    @Override
    public void loginSucc() {
        muLoading = new MuLoading(this, "正在登录中...");
        muLoading.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        if (event.isSuccessful()) {
            Intent intent = new Intent(this, originClass);
            // Reuses an existing originClass instance in the task and forwards the extras this
            // activity was launched with.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            if (muLoading != null) {
                muLoading.dismiss();
            }
            startActivity(intent);
            // Closes this activity and those below it that share its affinity, so pressing back
            // does not reopen login.
            finishAffinity();
        } else {
            if (muLoading != null) {
                int errorCode = event.getErrorCode();
                // Error code -1 keeps the dialog up with a retry message; other failures dismiss
                // it. A toast is shown only for account-exit events, and it is told whether the
                // code is positive.
                if (errorCode == -1) {
                    muLoading.dismiss();
                    muLoading.setMessage("重新登录中...");
                    muLoading.show();
                } else {
                    muLoading.dismiss();
                }
                if (event.isExitAccount()) {
                    showToast(event.getErrorDesc(), errorCode > 0);
                }
            }
        }
    }
}
