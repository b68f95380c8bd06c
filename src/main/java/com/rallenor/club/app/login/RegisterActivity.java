/*
 * Registers a new account over three pages stacked in one container: phone entry, verification
 * code, then password. Each page's listener saves its value in mPhone or mVcode and pushes the
 * next page with loadFragment. Because of that, registerByPhone is reached only after both are
 * stored. When the presenter reports success, the activity signs in with the new credentials and
 * shows a loading dialog. A later LoginEvent either opens originClass or updates that dialog. Back
 * presses remove stacked pages one at a time before leaving the activity.
 */
package com.rallenor.club.app.login;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.rallenor.club.R;
import com.rallenor.club.app.base.MvpActivity;
import com.rallenor.club.app.login.contract.RegisterContract;
import com.rallenor.club.app.login.frags.CodeFragment;
import com.rallenor.club.app.login.frags.PasswordFragment;
import com.rallenor.club.app.login.frags.RegisterFragment;
import com.rallenor.club.app.login.presenter.RegisterPresenter;
import com.rallenor.club.app.main.MainActivity;
import com.rallenor.club.common.socket.event.LoginEvent;
import com.rallenor.club.constant.FragType;
import com.rallenor.club.tool.SyToast;
import com.rallenor.club.view.MuLoading;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterActivity extends MvpActivity<RegisterPresenter> implements RegisterContract.View {

    /**
     * Destination after a successful login, resolved in initArgs.
     */
    private Class<?> originClass;
    private String mPhone;
    private String mVcode;
    /**
     * Stays null until loginSuccess, so onLoginEvent ignores failures that arrive earlier.
     */
    private MuLoading muLoading;

    @Override
    protected void initArgs(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Read only from saved state; with none, the user lands on MainActivity.
            originClass = (Class<?>) savedInstanceState.getSerializable("class");
        }
        if (originClass == null) {
            originClass = MainActivity.class;
        }
    }

    @Override
    protected void initView() {
        // Attached before the first page appears, so pwdListener can call the presenter.
        mPresenter = new RegisterPresenter();
        mPresenter.attachView(this);
        RegisterFragment fragment = new RegisterFragment();
        fragment.setListener(registerListener);
        // Adding, rather than replacing, keeps the phone page in the fragment list as the page
        // back navigation ends on.
        getSupportFragmentManager().beginTransaction().add(R.id.frag_container, fragment, fragment.getClass().getSimpleName()).show(fragment).commit();
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_login_com;
    }

    @Override
    public void registerSuccess(String username, String password) {
        SyToast.show("注册成功", true);
        // Logs in with the newly registered credentials; completion is reported through
        // onLoginEvent.
        mPresenter.loginByPassword(this, username, password);
    }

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
        // The newest fragment in the list is removed and the one before it shown. For example,
        // size 2 (phone and code pages) removes the code page and reveals the phone page. A single
        // remaining page lets the default back action close the activity.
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
        // Hides all current pages in the same transaction, so only the incoming page stays
        // visible.
        for (int i = 0; i < fragments.size(); i++) {
            transaction.hide(fragments.get(i));
        }

        // A fragment already attached is only shown; otherwise it is added under its class-name
        // tag.
        if (!fragment.isAdded()) {
            transaction.add(R.id.frag_container, fragment, fragment.getClass().getSimpleName());
        }
        transaction.show(fragment);
        transaction.commit();
    }

    /**
     * Needs mPhone and mVcode, which the earlier pages' listeners set before this page exists.
     */
    private final PasswordFragment.Listener pwdListener = password -> mPresenter.registerByPhone(mPhone, mVcode, password);

    private final CodeFragment.CodeListener codeListener = vcode -> {
        mVcode = vcode;
        Bundle bundle = new Bundle();
        bundle.putString("type", FragType.SET_REGISTER_PWD);
        PasswordFragment fragment = new PasswordFragment();
        fragment.setArguments(bundle);
        fragment.setListener(pwdListener);
        loadFragment(fragment);
    };

    /**
     * 获取验证码
     */
    private final RegisterFragment.Listener registerListener = phoneNum -> {
        mPhone = phoneNum;
        Bundle bundle = new Bundle();
        bundle.putString("type", FragType.REGISTER_FETCH_VCODE);
        bundle.putString("phone", phoneNum);
        CodeFragment fragment = new CodeFragment();
        fragment.setArguments(bundle);
        fragment.setListener(codeListener);
        loadFragment(fragment);
    };

    /**
     * Runs on the main thread, as it works with the dialog and starts activities.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        if (event.isSuccessful()) {
            Intent intent = new Intent(this, originClass);
            // Lets an existing originClass instance in the task be reused, and passes along this
            // activity's launch extras.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            if (muLoading != null) {
                muLoading.dismiss();
            }
            startActivity(intent);
            // Finishes this activity and those below it that share its affinity, so back does not
            // return to registration.
            finishAffinity();
        } else {
            if (muLoading != null) {
                int errorCode = event.getErrorCode();
                // Code -1 re-shows the dialog with a retry message, while other failures dismiss
                // it. The toast is shown only for account-exit events, flagged by whether the code
                // is positive.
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
