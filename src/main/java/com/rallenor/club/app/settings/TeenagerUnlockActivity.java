/*
 * Turns teenager mode off once the entered code matches the password stored when the mode was
 * opened. A single TeenagerFragment reports the code. A match writes a power message that holds
 * only the adolescent flag set to SyPower.CLOSE_VAL and finishes the screen. A mismatch shows an
 * error toast and leaves the screen open for another try.
 */
package com.rallenor.club.app.settings;

import android.widget.TextView;

import com.rallenor.club.R;
import com.rallenor.club.app.base.BaseActivity;
import com.rallenor.club.app.settings.frags.TeenagerFragment;
import com.rallenor.club.common.persistence.SyPower;

import io.tpf.game.client.msg.proto.BasePowerPB;

import java.util.Objects;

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
        // The password chosen when the mode was opened closes it again.
        TeenagerFragment passwordFragment = new TeenagerFragment();
        passwordFragment.setCodeListener(code -> {
            // Objects.equals avoids a null pointer exception if either the entry or the stored
            // password is null.
            if (Objects.equals(code, SyPower.getTeenagerPwd())) {
                showToast("关闭~", true);
                // update merges this into the stored power, so other fields keep their values.
                SyPower.update(BasePowerPB.newBuilder().setOpenAdolescent(SyPower.CLOSE_VAL).build());
                finish();
            } else {
                showToast("密码错误哦~", false);
            }
        });
        getSupportFragmentManager().beginTransaction().replace(R.id.frag_container, passwordFragment).commit();
        findViewById(R.id.btn_back).setOnClickListener(this);
    }
}
