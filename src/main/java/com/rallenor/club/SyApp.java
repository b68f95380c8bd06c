package com.rallenor.club;

import android.app.Application;

import com.tencent.mmkv.MMKV;

public class SyApp extends Application {
    private static SyApp instance;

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
