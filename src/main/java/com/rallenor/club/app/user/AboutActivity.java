/*
 * Shows a vertical list of four about-page rows and opens a screen for the row tapped. A row with
 * a matching entry in SyClub.APP_ABOUT opens IntroActivity with that entry as the "url" extra. The
 * last row opens UpgradeActivity only when it has no such entry.
 */
package com.rallenor.club.app.user;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.app.base.BaseActivity;
import com.rallenor.club.app.common.decoration.SpaceLinearDecoration;
import com.rallenor.club.app.user.adapter.AboutAdapter;
import com.rallenor.club.constant.SyClub;
import com.rallenor.club.utils.ScreenUtils;

import java.util.Arrays;

/**
 * 关于
 */
public class AboutActivity extends BaseActivity {

    private final String[] itemName = {"《好亥游》产品介绍", "服务条款", "隐私条款", "儿童隐私保护指引"};

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_user_about;
    }

    @Override
    protected void initView() {
        RecyclerView rvContent = findViewById(R.id.rv_content);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(layoutManager);

        AboutAdapter adapter = new AboutAdapter(this, Arrays.asList(itemName));
        adapter.setItemListener(position -> {
            // Row positions index APP_ABOUT directly, so row i opens APP_ABOUT[i]. The upgrade
            // branch is tried only after this check fails.
            if (SyClub.APP_ABOUT.length > position) {
                Intent intent = new Intent(this, IntroActivity.class);
                intent.putExtra("url", SyClub.APP_ABOUT[position]);
                startActivity(intent);
            } else if (position == itemName.length - 1) {
                startActivity(new Intent(this, UpgradeActivity.class));
            }
        });
        rvContent.setAdapter(adapter);

        int height1 = ScreenUtils.dp2px(this, 20);
        int height2 = ScreenUtils.dp2px(this, 0);
        // The decoration gets 0 px as its first argument and 20 dp, converted to pixels, as its
        // second.
        rvContent.addItemDecoration(new SpaceLinearDecoration(height2, height1));

        findViewById(R.id.btn_back).setOnClickListener(this);
    }
}
