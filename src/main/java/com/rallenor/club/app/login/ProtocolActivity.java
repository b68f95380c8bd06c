/*
 * Shows a protocol page by loading the "url" extra into a WebView drawn under a transparent,
 * light-mode status bar.
 */
package com.rallenor.club.app.login;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.rallenor.club.R;
import com.rallenor.club.utils.StatusBarUtils;

public class ProtocolActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_protocol);

        WebView webView = findViewById(R.id.wv_protocol);
        StatusBarUtils.setTransparentForImageView(this, webView);
        StatusBarUtils.setLightMode(this);

        Bundle bundle = getIntent().getExtras();
        // With no extras the WebView stays blank; a bundle without "url" passes null to loadUrl.
        if (bundle != null) {
            String url = bundle.getString("url");
            webView.loadUrl(url);
        }
    }
}
