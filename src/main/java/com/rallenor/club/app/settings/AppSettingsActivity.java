/*
 * Shows the app settings as a list of eight rows whose positions match itemName, and saves changes
 * to them. initData builds the rows from values held by SyPower; a row tap opens a sub-screen or a
 * play-mode selector, and switch changes are written into the rows. onStop packs the current row
 * values into a BasePowerPB and stores it through SyPower. onDestroy sends that stored copy over
 * the socket when it differs from the user's saved copy, and onBackPressed returns the
 * customer-service switch to the caller. The handlers and both lifecycle steps read rows by fixed
 * position, so reordering itemName changes which setting each row controls.
 */
package com.rallenor.club.app.settings;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.app.base.BaseActivity;
import com.rallenor.club.app.common.decoration.SpaceLinearDecoration;
import com.rallenor.club.app.settings.adapter.SettingsCardAdapter;
import com.rallenor.club.app.settings.dialog.PlaySelectorDialog;
import com.rallenor.club.app.settings.item.SettingsItem;
import com.rallenor.club.common.persistence.SyPower;
import com.rallenor.club.common.persistence.SyUserInfo;
import com.rallenor.club.common.persistence.entity.PlayMode;
import com.rallenor.club.common.socket.SocketManager;
import com.rallenor.club.common.socket.bean.user.UpdateUserBean;
import com.rallenor.club.utils.ScreenUtils;

import io.tpf.game.client.msg.proto.BasePowerPB;

import java.util.ArrayList;
import java.util.List;

public class AppSettingsActivity extends BaseActivity {
    private final List<SettingsItem> settingsList = new ArrayList<>();
    private SettingsCardAdapter settingsAdapter;
    /**
     * Row order is the contract: 3 and 7 are switches, 4 and 5 hold play modes, and 0, 1, 2 and 6
     * open other screens.
     */
    private final String[] itemName = {"新消息通知", "隐私设置", "屏蔽设置", "护眼模式", "视频自动播放", "动图自动播放", "青少年模式", "便捷客服开关"};

    @Override
    protected void initView() {
        TextView tv_center = findViewById(R.id.tv_center);
        tv_center.setText(R.string.settings);
        initRecyclerView();
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
    }

    private void initRecyclerView() {
        RecyclerView rv_content = findViewById(R.id.rv_content);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_content.setLayoutManager(layoutManager);


        settingsAdapter = new SettingsCardAdapter(this, settingsList);
        settingsAdapter.setItemListener(new SettingsCardAdapter.SettingsItemListener() {
            @Override
            public void onSwitchChange(int position, boolean checked) {
                // Every switch change is kept only in its row; nothing is saved until onStop.
                settingsList.get(position).setChecked(checked);
                if (position == 3) {
                    boolean eyeCare = settingsList.get(3).isChecked();
                }
            }

            @Override
            public void onItemClick(int position) {
                // Positions 3 and 7 are switch rows and have no case, so taps on them do nothing
                // here.
                switch (position) {
                    case 0:
                        startActivity(new Intent(AppSettingsActivity.this, MsgSettingsActivity.class));
                        break;
                    case 1:
                        startActivity(new Intent(AppSettingsActivity.this, PrivacyActivity.class));
                        break;
                    case 2:
                        startActivity(new Intent(AppSettingsActivity.this, ShieldActivity.class));
                        break;
                    case 4:
                        showSelector(4);
                        break;
                    case 5:
                        showSelector(5);
                        break;
                    case 6:
                        startActivity(new Intent(AppSettingsActivity.this, TeenagerActivity.class));
                        break;
                }
            }
        });

        rv_content.setAdapter(settingsAdapter);
        int dp_15 = ScreenUtils.dp2px(this, 20);
        int dp_10 = ScreenUtils.dp2px(this, 20);
        int dp_0 = ScreenUtils.dp2px(this, 0);
        rv_content.addItemDecoration(new SpaceLinearDecoration(dp_0, dp_15, dp_10));

    }

    /**
     * Opens the selector in mode 1 with the row's current play-mode code preselected; the chosen
     * mode is written back into the row and only that row is redrawn.
     */
    private void showSelector(final int index) {
        SettingsItem item = settingsList.get(index);
        PlaySelectorDialog selectorDialog = new PlaySelectorDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", item.getName());
        bundle.putInt("selectorMode", 1);
        bundle.putInt("checkIndex", item.getPlayMode().getCode());
        selectorDialog.setArguments(bundle);
        selectorDialog.setDialogListener(mode -> {
            item.setPlayMode(PlayMode.getPlayMode(mode));
            settingsAdapter.notifyItemChanged(index);
        });
        selectorDialog.show(getSupportFragmentManager(), PlaySelectorDialog.class.getSimpleName());
    }

    @Override
    protected void initData() {
        // Runs before the rows below are built from SyPower's getters.
        SyPower.load();

        settingsList.add(new SettingsItem(itemName[0]));
        settingsList.add(new SettingsItem(itemName[1]));
        settingsList.add(new SettingsItem(itemName[2]));
        settingsList.add(new SettingsItem(itemName[3], SyPower.isOpenEyeCare()));
        settingsList.add(new SettingsItem(itemName[4], SyPower.getVideoAuto()));
        settingsList.add(new SettingsItem(itemName[5], SyPower.getGifAuto()));
        settingsList.add(new SettingsItem(itemName[6]));
        settingsList.add(new SettingsItem(itemName[7],SyPower.isEnableCustomer()));
    }


    @Override
    public void onStop() {
        super.onStop();

        // Reads the rows by the same fixed positions that initData used to build them.
        int video = settingsList.get(4).getPlayMode().getCode();
        int gif = settingsList.get(5).getPlayMode().getCode();
        // 2 = 开启, 1 = 关闭
        int eyeCare = settingsList.get(3).isChecked() ? 2 : 1;
        int enableCustomer = settingsList.get(7).isChecked() ? 2 : 1;
        // Runs on every stop, so opening a sub-screen or moving to the background also saves the
        // current values.
        SyPower.update(BasePowerPB.newBuilder()
                .setOpenEyehelp(eyeCare)
                .setAutoPlayVideo(video).setAutoPlayGIF(gif)
                .setBanKefuSwitch(enableCustomer)
                .build());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Only a logged-in session syncs. Comparing the serialized bytes of the user's saved copy
        // and SyPower's copy means an update is sent only when at least one field differs, for
        // example after onStop stored a changed eye-care value.
        if (SocketManager.getInstance().hasLogin()) {
            // 同步设置
            BasePowerPB base1 = SyUserInfo.load().getBasePowerPB();
            BasePowerPB base2 = SyPower.load();
            if (!base1.toByteString().equals(base2.toByteString())) {
                UpdateUserBean updateUser = new UpdateUserBean();
                updateUser.setBasePower(base2);
                SocketManager.getInstance().send(updateUser);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity; the back button also
        // routes here, so both exits return the customer-service switch with result code 101.
        Intent intent = new Intent();
        intent.putExtra("EnableCustomer",settingsList.get(7).isChecked());
        setResult(101, intent);
        super.onBackPressed();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_forum_settings;
    }
}
