/*
 * Edits the message-notification settings: four rows choose a notify mode, two rows are switches,
 * and a separate switch controls messages from strangers. initData reads every value from SyPower
 * into the rows and the enableMsgByStranger field, then tells the adapter about the new rows.
 * onStop writes all of them back through SyPower.update as one BasePowerPB. initData uses
 * switchView and settingsAdapter, so it must run after initView has created them, and rows are
 * read by fixed position in itemName order.
 */
package com.rallenor.club.app.settings;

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
import com.rallenor.club.common.persistence.entity.NotifyMode;
import com.rallenor.club.utils.ScreenUtils;
import com.rallenor.club.view.SwitchView;

import io.tpf.game.client.msg.proto.BasePowerPB;

import java.util.ArrayList;
import java.util.List;

public class MsgSettingsActivity extends BaseActivity {
    private final List<SettingsItem> settingsList = new ArrayList<>();
    private final String[] itemName = {"回复我", "主动@我", "给我点赞", "关注了我", "系统通知", "私信通知"};

    private SettingsCardAdapter settingsAdapter;
    private SwitchView switchView;
    private boolean enableMsgByStranger;

    @Override
    protected void initView() {
        TextView tv_center = findViewById(R.id.tv_center);
        tv_center.setText(R.string.app_settings);

        switchView = findViewById(R.id.btn_switch);
        // The switch is inverted: with enableMsgByStranger loaded as true, setDefOff(true) shows
        // it off; turning it on gives isOpen true, stores false, and onStop then saves 1.
        switchView.setCheckBoxCall(isOpen -> enableMsgByStranger = !isOpen);
        initRecyclerView();

        findViewById(R.id.btn_back).setOnClickListener(this);
    }

    private void initRecyclerView() {
        RecyclerView rv_content = findViewById(R.id.rv_content);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_content.setLayoutManager(layoutManager);

        settingsAdapter = new SettingsCardAdapter(this, settingsList);
        settingsAdapter.setItemListener(new SettingsCardAdapter.SettingsItemListener() {
            @Override
            public void onItemClick(int position) {
                // Only rows 0 to 3 open the selector; rows 4 and 5 change through onSwitchChange.
                if (position >= 0 && position < 4) {
                    showSelector(position);
                }
            }

            @Override
            public void onSwitchChange(int position, boolean checked) {
                settingsList.get(position).setChecked(checked);
            }
        });

        rv_content.setAdapter(settingsAdapter);

        int dp_0 = ScreenUtils.dp2px(this, 0);
        int dp_15 = ScreenUtils.dp2px(this, 20);
        int dp_10 = ScreenUtils.dp2px(this, 0);
        rv_content.addItemDecoration(new SpaceLinearDecoration(dp_10, dp_0, dp_15));
    }

    private void showSelector(final int index) {
        SettingsItem item = settingsList.get(index);
        PlaySelectorDialog selectorDialog = new PlaySelectorDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", item.getName());
        // Uses selector mode 2, where the app settings screen uses 1, with the row's current
        // notify-mode code preselected.
        bundle.putInt("selectorMode", 2);
        bundle.putInt("checkIndex", item.getNotifyMode().getCode());
        selectorDialog.setArguments(bundle);
        selectorDialog.setDialogListener(mode -> {
            // The chosen code is turned back into a NotifyMode, and only that row is redrawn.
            item.setNotifyMode(NotifyMode.getNotifyMode(mode));
            settingsAdapter.notifyItemChanged(index);
        });
        selectorDialog.show(getSupportFragmentManager(), PlaySelectorDialog.class.getSimpleName());
    }

    @Override
    protected void initData() {
        SyPower.load();
        enableMsgByStranger = SyPower.isEnableMsgByStranger();
        switchView.setDefOff(enableMsgByStranger);

        settingsList.add(new SettingsItem(itemName[0], SyPower.getReplyMe()));
        settingsList.add(new SettingsItem(itemName[1], SyPower.getAtMe()));
        settingsList.add(new SettingsItem(itemName[2], SyPower.getLikeMe()));
        settingsList.add(new SettingsItem(itemName[3], SyPower.getFollowMe()));
        settingsList.add(new SettingsItem(itemName[4], SyPower.isEnableSystemNotify()));
        settingsList.add(new SettingsItem(itemName[5], SyPower.isEnableMsgNotify()));

        int itemCount = settingsList.size();
        // The rows are added after the adapter was attached, so the insert must be reported for
        // them to show.
        settingsAdapter.notifyItemRangeInserted(0, itemCount);
    }

    @Override
    public void onStop() {
        super.onStop();

        // 保存设置
        int replyMe = settingsList.get(0).getNotifyMode().getCode();
        // Rows 0 to 3 give their notify-mode codes in itemName order.
        int atMe = settingsList.get(1).getNotifyMode().getCode();
        int likeMe = settingsList.get(2).getNotifyMode().getCode();
        int followMe = settingsList.get(3).getNotifyMode().getCode();


        // Switch rows use the same mapping as the other settings, 2 when checked and 1 when not;
        // row 5 is the private-message switch and row 4 the system one.
        int enablePrivateNotify = settingsList.get(5).isChecked() ? 2 : 1;
        int enableSystemNotify = settingsList.get(4).isChecked() ? 2 : 1;
        int enableMsgByStranger1 = enableMsgByStranger ? 2 : 1;


        // All seven values go into one BasePowerPB on every stop.
        SyPower.update(BasePowerPB.newBuilder()
                .setNotifyReplyMe(replyMe)
                .setNotifyMe(atMe)
                .setNotifyZanForMe(likeMe)
                .setNotifyFollowForMe(followMe)
                .setBanNotifySystem(enableSystemNotify)
                .setBanNotifyMessage(enablePrivateNotify)
                .setBanNoFollowUserMessage(enableMsgByStranger1)
                .build());
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_settings_msg;
    }
}
