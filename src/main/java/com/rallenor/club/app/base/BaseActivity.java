/*
 * Base for the app's screens. onCreate fixes the setup order: density, layout, status bar, then
 * the initArgs, initView and initData hooks that subclasses fill in. jumpActivity sends navigation
 * through the login screen when no account is signed in. Between onStart and onStop the activity
 * is registered on the default EventBus, so an OfflineEvent posted in that window opens a dialog
 * showing the event's error description.
 */
package com.rallenor.club.app.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;

import com.rallenor.club.R;
import com.rallenor.club.app.login.LoginActivity;
import com.rallenor.club.common.persistence.SyAccount;
import com.rallenor.club.common.socket.event.OfflineEvent;
import com.rallenor.club.tool.SyToast;
import com.rallenor.club.utils.ScreenUtils;
import com.rallenor.club.utils.StatusBarUtils;
import com.rallenor.club.utils.syoo.DialogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity implements BaseView, View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so whatever it changes is already in effect when the layout
        // is inflated.
        ScreenUtils.setDensityByWidth(this);
        setContentView(getContentLayoutId());
        // Must follow setContentView, because initStatusBar looks up need_offset_view in the
        // inflated layout.
        initStatusBar();
        // 初始化参数
        initArgs(getIntent().getExtras());
        initView();
        initData();
    }

    protected void initStatusBar() {
        StatusBarUtils.setTransparentForImageView(this, findViewById(R.id.need_offset_view));
        StatusBarUtils.setDarkMode(this);
    }

    /**
     * 触发返回事件
     *
     * @param view v
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Both the back and the close button ids end the activity; any other clicked id is ignored
        // here.
        if (id == R.id.btn_back || id == R.id.btn_close) {
            finish();
        }
    }

    @Override
    public void showToast(final String content, final boolean isCorrect) {
        SyToast.show(this, content, isCorrect);
    }

    public void jumpActivity(Class<?> cls) {
        jumpActivity(cls, null);
    }

    public void jumpActivity(Class<?> cls, Bundle bundle) {
        Intent intent;
        // With no login, the target class travels to LoginActivity as the "class" extra instead of
        // being opened; the bundle is attached in both branches, so it reaches whichever screen
        // opens.
        if (SyAccount.hasLogin()) {
            intent = new Intent(this, cls);
        } else {
            intent = new Intent(this, LoginActivity.class);
            intent.putExtra("class", cls);
        }
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so the offline dialog can only appear while the
        // activity is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exitAccount(OfflineEvent event) {
        // Delivered on the main thread, where the fragment transaction behind the dialog is run.
        DialogUtils.showDialog(getSupportFragmentManager().beginTransaction(), event.getErrorDesc(), "下线通知");
    }

    /**
     * 获取内容布局
     *
     * @return 返回资源文件id
     */
    protected abstract @LayoutRes
    int getContentLayoutId();

    /**
     * 初始化参数 , 触发时机在 {@link #onCreate(Bundle)} 中设置布局之后
     *
     * @param bundle b
     */
    protected void initArgs(Bundle bundle) {
    }

    /**
     * 控件的初始化，触发时机在 {@link #initArgs(Bundle)} 之后, {@link #initData()} 之前.
     */
    protected abstract void initView();

    /**
     * 数据初始化
     */
    protected void initData() {
    }
}
