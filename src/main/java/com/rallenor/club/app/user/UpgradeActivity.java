/*
 * Inflates the upgrade settings layout and registers click handling for its back and upgrade
 * buttons.
 */
package com.rallenor.club.app.user;

import com.rallenor.club.R;
import com.rallenor.club.app.base.BaseActivity;

public class UpgradeActivity extends BaseActivity {

    @Override
    protected void initView() {
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_upgrade).setOnClickListener(view -> {

        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_settings_upgrade;
    }
}
