package com.rallenor.club.app.settings;

import android.widget.TextView;

import com.rallenor.club.R;
import com.rallenor.club.app.base.BaseActivity;

/**
 * 关闭未成年模式
 */
public class TeenagerUnlockActivity extends BaseActivity {

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_teenager_close;
    }

    @Override
    protected void initView() {
        TextView tvCenter = findViewById(R.id.tv_center);
        tvCenter.setText("关闭青少年模式");
        findViewById(R.id.btn_back).setOnClickListener(this);
    }
}
