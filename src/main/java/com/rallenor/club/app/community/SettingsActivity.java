/*
 * Displays a fixed settings menu of three entries (display, push and blocking settings) as a
 * vertical card list with spacing, plus a back button. initData fills the same list the adapter
 * was built with, creating each entry with false as its second argument.
 */
package com.rallenor.club.app.community;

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

public class SettingsActivity extends BaseActivity {

    /**
     * List handed to SettingsCardAdapter; only initData adds to it.
     */
    private final List<SettingsItem> demoList = new ArrayList<>();

    /**
     * Labels in display order. initData reads them by index 0 to 2, so adding a label also needs a
     * matching entry there.
     */
    private final String[] itemName = {
            "显示设置",
            "推送设置",
            "屏蔽设置",
    };

    /**
     * 页面初始化
     */
    @Override
    protected void initView() {
        TextView tvCenter = findViewById(R.id.tv_center);
        tvCenter.setText(R.string.settings);

        initRecyclerView();

        findViewById(R.id.btn_back).setOnClickListener(this);
    }

    private void initRecyclerView() {
        RecyclerView rvSettings = findViewById(R.id.rv_content);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvSettings.setLayoutManager(layoutManager);

        SettingsCardAdapter postAdapter = new SettingsCardAdapter(this, demoList);
        rvSettings.setAdapter(postAdapter);

        // topBottomSpace and lastSpace are both 20 dp and the side space is 0, each converted to
        // pixels for the current screen by ScreenUtils.dp2px.
        int topBottomSpace = ScreenUtils.dp2px(this, 20);
        int lastSpace = ScreenUtils.dp2px(this, 20);
        int leftRightSpace = ScreenUtils.dp2px(this, 0);
        rvSettings.addItemDecoration(new SpaceLinearDecoration(
                leftRightSpace, topBottomSpace, lastSpace));
    }

    @Override
    protected void initData() {
        // Each entry pairs one label with false; the three calls keep the order of itemName.
        SettingsItem settingsItem0 = new SettingsItem(itemName[0], false);
        demoList.add(settingsItem0);

        SettingsItem settingsItem1 = new SettingsItem(itemName[1], false);
        demoList.add(settingsItem1);

        SettingsItem settingsItem2 = new SettingsItem(itemName[2], false);
        demoList.add(settingsItem2);
    }

    /**
     * 获取资源layout的id
     *
     * @return int value
     */
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_forum_settings;
    }
}
