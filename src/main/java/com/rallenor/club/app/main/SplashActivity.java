package com.rallenor.club.app.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.rallenor.club.app.common.dialog.AlertDialog;
import com.rallenor.club.app.common.dialog.AppDialog;
import com.rallenor.club.utils.DeviceInfoUtils;
import com.rallenor.club.utils.ScreenUtils;

/**
 * 闪屏界面，判断是否展示引导页
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window flags and density are set before super.onCreate so the first layout already uses
        // them.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // 根据屏幕宽度适配 px
        ScreenUtils.setDensityByWidth(this);
        super.onCreate(savedInstanceState);

        // 需要初始化时展示弹窗，否则进入首页
        if (DeviceInfoUtils.needInit(this)) {
            // Not cancelable, so the user must confirm or decline; declining only finishes,
            // creating no id.
            AppDialog dialog = new AppDialog();
            dialog.setCancelable(false);
            dialog.setDialogListener(confirm -> {
                if (confirm) {
                    // Id is created only after consent, before opening the guide.
                    DeviceInfoUtils.createId(this);
                    // 跳转引导界面
                    startActivity(new Intent(this, GuideActivity.class));
                }
                // 关闭闪屏，不同意时即退出
                finish();
            });
            dialog.show(getSupportFragmentManager(), AlertDialog.class.getSimpleName());
        } else {
            // 延时跳转首页
            new Handler(Looper.getMainLooper()).postDelayed(this::goHomePage, 1500);
        }
    }

    private void goHomePage() {
        startActivity(new Intent(this, MainActivity.class));
        // Finished so back from the home screen does not return here.
        finish();
    }
}
