/*
 * Shows whether teenager mode is on and offers a button to turn it on or off. Both the button
 * handler and onStart reload the stored power state through SyPower before reading isOpenTeenager,
 * so the decision and the displayed text follow the latest stored value. onStart runs again when
 * the user returns from the password screens, which refreshes the title, the button label and the
 * activated state of the two limit texts.
 */
package com.rallenor.club.app.settings;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.rallenor.club.R;
import com.rallenor.club.app.base.BaseActivity;
import com.rallenor.club.common.persistence.SyPower;

/**
 * 未成年模式
 */
public class TeenagerActivity extends BaseActivity {

    private Button btnTeenager;
    private TextView tvTitle;
    private TextView tvAccessLimit;
    private TextView tvUsageTime;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_teenager;
    }

    @Override
    protected void initView() {
        tvTitle = findViewById(R.id.tv_title);
        tvAccessLimit = findViewById(R.id.tv_access_limit);
        tvUsageTime = findViewById(R.id.tv_usage_time);
        btnTeenager = findViewById(R.id.btn_default);
        btnTeenager.setOnClickListener(view -> {
            SyPower.load();
            // When the mode is on, turning it off needs the stored password on the unlock screen;
            // when it is off, a new password is first set and confirmed.
            if (SyPower.isOpenTeenager()) {
                startActivity(new Intent(TeenagerActivity.this, TeenagerUnlockActivity.class));
            } else {
                startActivity(new Intent(TeenagerActivity.this, TeenagerPwdActivity.class));
            }
        });
        findViewById(R.id.btn_back).setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        SyPower.load();
        boolean openTeenager = SyPower.isOpenTeenager();
        tvAccessLimit.setActivated(openTeenager);
        tvUsageTime.setActivated(openTeenager);
        if (openTeenager) {
            tvTitle.setText(R.string.teenager_mode_is_opened);
            btnTeenager.setText(R.string.close_teenager_mode);
        } else {
            tvTitle.setText(R.string.teenager_mode_is_closed);
            btnTeenager.setText(R.string.open_teenager_mode);
        }
    }
}
