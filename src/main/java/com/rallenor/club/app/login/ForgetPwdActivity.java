/*
 * Walks a user through resetting a password on three pages stacked in one container: phone entry,
 * then verification code, then new password. Each page's listener stores its value in mPhone or
 * mVcode and pushes the next page through loadFragment. Because of that chain, the password
 * listener runs only after both fields are set. Once the presenter reports a reset, the activity
 * signs in with the new credentials and shows a loading dialog. It then waits for a LoginEvent
 * that either opens originClass or updates the dialog.
 */
package com.rallenor.club.app.login;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.rallenor.club.R;
import com.rallenor.club.app.base.MvpActivity;
import com.rallenor.club.app.login.contract.PwdForgetContract;
import com.rallenor.club.app.login.frags.CodeFragment;
import com.rallenor.club.app.login.frags.ForgetPwdFragment;
import com.rallenor.club.app.login.frags.PasswordFragment;
import com.rallenor.club.app.login.presenter.PwdForgetPresenter;
import com.rallenor.club.app.main.MainActivity;
import com.rallenor.club.common.socket.event.LoginEvent;
import com.rallenor.club.constant.FragType;
import com.rallenor.club.tool.SyToast;
import com.rallenor.club.view.MuLoading;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 忘记密码
 */
public class ForgetPwdActivity extends MvpActivity<PwdForgetPresenter<ForgetPwdActivity>> implements PwdForgetContract.View {

    private static final String ALREADY_LOGIN = "already login";
    /**
     * Activity to open after a successful login; set in initArgs.
     */
    private Class<?> originClass;
    private String mPhone;
    private String mVcode;
    /**
     * Created by loginSuccess and null until then, so onLoginEvent ignores failures that arrive
     * before a login attempt started here.
     */
    private MuLoading muLoading;

    @Override
    protected void initArgs(Bundle savedInstanceState) {
        // Only saved instance state is read; with no saved state or no "class" entry, the
        // destination falls back to MainActivity.
        if (savedInstanceState != null) {
            originClass = (Class<?>) savedInstanceState.getSerializable("class");
        }
        if (originClass == null) {
            originClass = MainActivity.class;
        }
    }

    @Override
    protected void initView() {
        // The presenter is attached before any page is shown, so pwdListener finds mPresenter
        // already set.
        mPresenter = new PwdForgetPresenter<>();
        mPresenter.attachView(this);
        ForgetPwdFragment fragment = new ForgetPwdFragment();
        fragment.setListener(forgetPwdListener);
        // The first page is added, not replaced, so it stays in the fragment list as the bottom
        // page that onBackPressed returns to.
        getSupportFragmentManager().beginTransaction().add(R.id.frag_container, fragment, fragment.getClass().getSimpleName()).show(fragment).commit();
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_login_com;
    }

    @Override
    public void resetPasswordSucc(String username, String password) {
        SyToast.show("设置密码成功", true);
        // Signs in right away with the credentials just reset; the outcome arrives later as a
        // LoginEvent.
        mPresenter.loginByPassword(this, username, password);
    }

    /**
     * 登录成功
     */
    @Override
    public void loginSuccess() {
        muLoading = new MuLoading(this, "登录中...");
        muLoading.show();
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        //拿到所有已经add的Fragment
        List<Fragment> fragments = fm.getFragments();
        //显示上一个页面
        int size = fragments.size();
        // The last fragment in the list is treated as the current page and the one before it as
        // the previous page. For example, with phone, code and password pages (size 3), the
        // password page is removed and the code page shown. With only the first page left, the
        // default back action closes the activity.
        if (size > 1) {
            //切换上一个到根
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_lr_in, R.anim.slide_lr_out);
            //直接删除当前
            fragmentTransaction.remove(fragments.get(size - 1));
            //显示上一个
            fragmentTransaction.show(fragments.get(size - 2)).commit();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 跳转到添加到根布局上，通过show hide切换
     *
     * @param fragment fragment
     */
    private void loadFragment(Fragment fragment) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_rl_in, R.anim.slide_rl_out);

        //先隐藏再添加
        List<Fragment> fragments = supportFragmentManager.getFragments();
        // Hides every page already added, in the same transaction, so that only the new page is
        // visible after the commit.
        for (int i = 0; i < fragments.size(); i++) {
            transaction.hide(fragments.get(i));
        }

        // A fragment is added only if it is not yet attached; otherwise it is just shown again.
        if (!fragment.isAdded()) {
            transaction.add(R.id.frag_container, fragment, fragment.getClass().getSimpleName());
        }
        transaction.show(fragment);
        transaction.commit();
    }

    /**
     * Passes the stored phone number as both of the first two arguments, then the new password and
     * the stored code.
     */
    private final PasswordFragment.Listener pwdListener = password -> mPresenter.forgetPassword(mPhone, mPhone, password, mVcode);

    private final CodeFragment.CodeListener codeListener = vcode -> {
        mVcode = vcode;
        Bundle bundle = new Bundle();
        bundle.putString("type", FragType.SET_NEW_PWD);
        PasswordFragment fragment = new PasswordFragment();
        fragment.setArguments(bundle);
        fragment.setListener(pwdListener);
        loadFragment(fragment);
    };

    /**
     * 获取验证码
     */
    private final ForgetPwdFragment.Listener forgetPwdListener = phoneNum -> {
        mPhone = phoneNum;
        Bundle bundle = new Bundle();
        bundle.putString("type", FragType.FORGET_FETCH_VCODE);
        bundle.putString("phone", phoneNum);
        CodeFragment fragment = new CodeFragment();
        fragment.setArguments(bundle);
        fragment.setListener(codeListener);
        loadFragment(fragment);
    };

    /**
     * Delivered on the main thread, since it touches the dialog and starts activities.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        if (event.isSuccessful()) {
            Intent intent = new Intent(this, originClass);
            // These flags let an existing originClass instance in the task be reused; the extras
            // this activity was launched with are forwarded to it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            if (muLoading != null) {
                muLoading.dismiss();
            }
            startActivity(intent);
            // Closes this activity and those below it in the task that share its affinity, so
            // pressing back does not return to the reset flow.
            finishAffinity();
        } else {
            if (muLoading != null) {
                int errorCode = event.getErrorCode();
                // Error code -1 keeps the dialog up with a retry message; any other failure closes
                // it. A toast appears only when the event marks an account exit, and it is told
                // whether the code is positive.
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
