package com.rallenor.club;

import android.app.Application;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.wrapper.RefreshFooterWrapper;

import com.tencent.mmkv.MMKV;

public class SyApp extends Application {
    private static SyApp instance;

    static {
        // The layouts give each SmartRefreshLayout a header only; without a footer its load-more never fires.
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            TextView footer = new TextView(context);
            footer.setText("加载中...");
            footer.setGravity(Gravity.CENTER);
            footer.setPadding(0, 30, 0, 30);
            return new RefreshFooterWrapper(footer);
        });
    }

    public static SyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // SyUserInfo and SyPower keep the profile in the default MMKV.
        MMKV.initialize(this);
    }
}
