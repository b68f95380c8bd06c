/*
 * Shows a web page, whose address arrives as the "url" extra, in a WebView with a back button.
 * initArgs stores the address and initView loads it, and only when initArgs has already set it.
 */
package com.rallenor.club.app.user;

import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import com.rallenor.club.R;
import com.rallenor.club.app.base.BaseActivity;

public class IntroActivity extends BaseActivity {
    private String url;

    @Override
    protected void initArgs(Bundle args) {
        super.initArgs(args);
        // A null bundle leaves url null, so the WebView loads nothing.
        if (args != null) {
            url = args.getString("url");
        }
    }

    @Override
    protected void initView() {
        WebView wvSetting = findViewById(R.id.wv_content);
        wvSetting.setBackgroundColor(Color.TRANSPARENT);
        if (url != null) {
            wvSetting.loadUrl(url);
        }
        wvSetting.setBackgroundColor(ContextCompat.getColor(this, R.color.white_9ff));
        findViewById(R.id.btn_back).setOnClickListener(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_user_intro;
    }
}
