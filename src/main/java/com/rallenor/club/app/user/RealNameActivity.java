/*
 * Inflates the real-name verification layout and wires only its back button; initData is
 * overridden to do nothing.
 */
package com.rallenor.club.app.user;

import com.rallenor.club.R;
import com.rallenor.club.app.base.BaseActivity;

/**
 * 实名认证
 */
public class RealNameActivity extends BaseActivity {

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        findViewById(R.id.btn_back).setOnClickListener(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_user_real_name;
    }
}
