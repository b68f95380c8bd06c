/*
 * Shows a fixed settings list with two plain rows, a blacklist entry and a private-message block
 * list entry. initView attaches a SettingsCardAdapter to demoList and initData adds the two rows.
 * No listener is set, and the adapter checks for a null listener before every callback, so tapping
 * these rows triggers nothing.
 */
package com.rallenor.club.app.settings;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.app.base.BaseActivity;
import com.rallenor.club.app.common.decoration.SpaceLinearDecoration;
import com.rallenor.club.app.settings.adapter.SettingsCardAdapter;
import com.rallenor.club.app.settings.item.SettingsItem;
import com.rallenor.club.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 屏蔽服务
 */
public class ShieldActivity extends BaseActivity {

    /**
     * Same list instance the adapter reads, so the rows added in initData are what it displays; no
     * notify call follows the additions.
     */
    private final List<SettingsItem> demoList = new ArrayList<>();
    private final String[] itemName = {"黑名单设置", "私信屏蔽名单"};

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_forum_settings;
    }

    @Override
    protected void initView() {
        TextView tvCenter = findViewById(R.id.tv_center);
        tvCenter.setText(R.string.settings);
        initRecyclerView();
        findViewById(R.id.btn_back).setOnClickListener(this);
    }

    private void initRecyclerView() {
        RecyclerView rvContent = findViewById(R.id.rv_content);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(layoutManager);

        // Kept only as a local because nothing here updates the list or sets a listener later.
        SettingsCardAdapter settingAdapter = new SettingsCardAdapter(this, demoList);
        rvContent.setAdapter(settingAdapter);

        int dp0 = ScreenUtils.dp2px(this, 0);
        int dp20 = ScreenUtils.dp2px(this, 20);
        rvContent.addItemDecoration(new SpaceLinearDecoration(dp0, dp20, dp20));
    }

    @Override
    protected void initData() {
        demoList.add(new SettingsItem(itemName[0]));
        demoList.add(new SettingsItem(itemName[1]));
    }
}
