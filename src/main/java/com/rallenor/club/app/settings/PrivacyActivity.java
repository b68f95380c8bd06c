/*
 * Shows a settings list with a switch row each for camera, storage and location access, reflecting
 * whether the app currently holds those permissions. initView builds the RecyclerView and adapter
 * over settingList. onStart then checks the permissions through PackageManager. On the first start
 * it fills the list; on later starts, such as after returning from the system screen, it updates
 * the three existing rows. Tapping a switch changes nothing in place: it opens the system
 * application details page for this package, where the user edits permissions.
 */
package com.rallenor.club.app.settings;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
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
 * 隐私保护
 */
public class PrivacyActivity extends BaseActivity {

    private static final int CODE_CAMERA = 1;
    private static final int CODE_STORAGE = 2;
    private static final int CODE_LOCATION = 3;
    private static final String CAMERA_PERMISSION = Manifest.permission.CAMERA;
    private static final String[] STORAGE_PERMISSION = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String[] LOCATION_PERMISSION = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    private SettingsCardAdapter settingAdapter;
    /**
     * Row labels in the order camera, storage, location; onStart relies on this order when it
     * updates rows by index 0 to 2.
     */
    private final String[] itemName = {"允许好亥游访问相机信息", "允许好亥游访问本地存储", "允许好亥游获得定位信息"};
    /**
     * Shared with the adapter by reference, so changes here show up as rows only after a notify
     * call on settingAdapter.
     */
    private final List<SettingsItem> settingList = new ArrayList<>();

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

        settingAdapter = new SettingsCardAdapter(this, settingList);
        settingAdapter.setItemListener(new SettingsCardAdapter.SettingsItemListener() {
            @Override
            public void onItemClick(int pos) {
            }

            @Override
            public void onSwitchClick(int pos) {
                // permissions are changed in the system app details screen
                Intent appDetailsIntent = new Intent();
                appDetailsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                appDetailsIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // Builds a URI of the form package:<this app's package name>, which picks the app
                // whose details page opens.
                appDetailsIntent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(appDetailsIntent);
            }
        });
        rvContent.setAdapter(settingAdapter);

        int dp0 = ScreenUtils.dp2px(this, 0);
        int dp20 = ScreenUtils.dp2px(this, 20);
        rvContent.addItemDecoration(new SpaceLinearDecoration(dp0, dp20, dp20));
    }

    @Override
    public void onStart() {
        super.onStart();
        PackageManager packageManager = getPackageManager();
        // A group counts as granted only if every permission in it is. The check runs before the
        // && so each permission is still queried after one fails; for example, coarse granted and
        // fine denied gives false.
        boolean permitCamera = packageManager.checkPermission(CAMERA_PERMISSION, getPackageName()) == PackageManager.PERMISSION_GRANTED;
        boolean permitStorage = true;
        for (String permission : STORAGE_PERMISSION) {
            permitStorage = packageManager.checkPermission(permission, getPackageName()) == PackageManager.PERMISSION_GRANTED && permitStorage;
        }
        boolean permitLocation = true;
        for (String permission : LOCATION_PERMISSION) {
            permitLocation = packageManager.checkPermission(permission, getPackageName()) == PackageManager.PERMISSION_GRANTED && permitLocation;
        }

        // On later starts the three rows already exist, so only their checked state is refreshed
        // in place; settingAdapter must already be set by initRecyclerView.
        if (!settingList.isEmpty()) {
            settingList.get(0).setChecked(permitCamera);
            settingList.get(1).setChecked(permitStorage);
            settingList.get(2).setChecked(permitLocation);
            settingAdapter.notifyItemRangeChanged(0, 3);
            return;
        }

        // First start: rows are appended in itemName order and reported as three items inserted at
        // position 0.
        settingList.add(new SettingsItem(itemName[0], permitCamera, true));
        settingList.add(new SettingsItem(itemName[1], permitStorage, true));
        settingList.add(new SettingsItem(itemName[2], permitLocation, true));
        settingAdapter.notifyItemRangeInserted(0, 3);
    }
}
