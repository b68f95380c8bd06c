/*
 * Sets a teenager-mode password in two steps and turns the mode on. The first TeenagerFragment
 * stores the entered code in vcode and swaps in a second fragment created with isConfirm set. That
 * fragment's code must equal vcode. On a match the power state is rebuilt from the loaded value
 * with the adolescent flag set to 2 and saved, the password is stored, and the screen closes.
 */
package com.rallenor.club.app.settings;

import android.os.Bundle;

import com.rallenor.club.R;
import com.rallenor.club.app.base.BaseActivity;
import com.rallenor.club.app.settings.frags.TeenagerFragment;
import com.rallenor.club.common.persistence.SyPower;

import io.tpf.game.client.msg.proto.BasePowerPB;

import java.util.Objects;

public class TeenagerPwdActivity extends BaseActivity {

    /**
     * First entry; null until passwordFragment reports a code, and replaced if that fragment
     * reports again.
     */
    private String vcode;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_teenager_pwd;
    }

    @Override
    protected void initView() {
        TeenagerFragment confirmFragment = new TeenagerFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isConfirm", true);
        confirmFragment.setArguments(bundle);
        confirmFragment.setCodeListener(code -> {
            // Objects.equals also copes with a null vcode. On a mismatch the toast shows and the
            // confirm fragment stays, so the user retries only the second entry.
            if (Objects.equals(code, vcode)) {
                showToast("开启~", true);
                BasePowerPB power = SyPower.load();
                BasePowerPB build = BasePowerPB.newBuilder(power).setOpenAdolescent(2).build();
                SyPower.update(build);
                // Kept so that TeenagerUnlockActivity can compare the entry when the mode is closed.
                SyPower.saveTeenagerPwd(code);
                finish();
            } else {
                showToast("两次输入密码不一致哦~", false);
            }
        });
        TeenagerFragment passwordFragment = new TeenagerFragment();
        passwordFragment.setCodeListener(code -> {
            vcode = code;
            getSupportFragmentManager().beginTransaction().replace(R.id.frag_container, confirmFragment).commit();
        });
        getSupportFragmentManager().beginTransaction().replace(R.id.frag_container, passwordFragment).commit();
        findViewById(R.id.btn_back).setOnClickListener(this);
    }
}
