/*
 * Lists the saved delivery addresses from the locally stored user info. The user can edit one, add
 * one, or, in select mode, return one to the caller. Rows pass their data to AddressEditActivity
 * as a Bundle. After a save that activity restarts this one with clear-top and single-top flags,
 * so onNewIntent reloads the list from storage.
 */
package com.rallenor.club.app.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.app.base.BaseActivity;
import com.rallenor.club.app.common.decoration.SpaceLinearDecoration;
import com.rallenor.club.app.user.adapter.AddressAdapter;
import com.rallenor.club.common.persistence.SyUserInfo;
import com.rallenor.club.utils.ScreenUtils;

import io.tpf.game.client.msg.proto.Address;
import io.tpf.game.client.msg.proto.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class AddressActivity extends BaseActivity {

    private AddressAdapter mAdapter;
    /**
     * Set from the "isSelect" extra. Only when it is true does tapping a row finish with a result.
     */
    private boolean isSelect;
    /**
     * Owned by this activity and shared with the adapter, so every change to it must be followed
     * by a matching notify call.
     */
    private final List<Address> mAddrList = new ArrayList<>();

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 重新收到Intent，更新数据
        loadAddr();
    }

    @Override
    protected void initArgs(Bundle bundle) {
        if (bundle != null) {
            isSelect = bundle.getBoolean("isSelect");
        }
    }

    @Override
    protected void initView() {
        TextView tvMain = findViewById(R.id.tv_center);
        tvMain.setText("收货地址");

        initRecyclerView();

        findViewById(R.id.btn_add).setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
    }

    private void initRecyclerView() {
        RecyclerView rvContent = findViewById(R.id.rv_content);

        rvContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        this.mAdapter = new AddressAdapter(this.mAddrList);
        this.mAdapter.setListener(new AddressAdapter.AddressListener() {
            @Override
            public void onAddrEdit(int position) {
                // The bounds check guards against stale positions. The bundle carries the row
                // index so the edit screen updates that entry instead of adding a new one.
                if (mAddrList.size() > position && position >= 0) {
                    Bundle bundle = getAddrBundle(position);
                    jumpActivity(AddressEditActivity.class, bundle);
                }
            }

            @Override
            public void onItemClick(int position) {
                if (isSelect && mAddrList.size() > position && position >= 0) {
                    Bundle bundle = getAddrBundle(position);
                    // The result is written into the intent that started this activity, so the
                    // caller gets its original extras plus the chosen address fields.
                    Intent intent = getIntent();
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            // These keys must match the ones AddressEditActivity.initArgs reads.
            private Bundle getAddrBundle(int position) {
                Address address = mAddrList.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("userName", address.getUsername());
                bundle.putString("phone", address.getPhone());
                bundle.putString("province", address.getProvince());
                bundle.putString("city", address.getCity());
                bundle.putString("county", address.getCounty());
                bundle.putString("detail", address.getDetail());
                bundle.putInt("position", position);
                return bundle;
            }
        });
        rvContent.setAdapter(mAdapter);

        int height = ScreenUtils.dp2px(this, 10);
        rvContent.addItemDecoration(new SpaceLinearDecoration(0, height));
    }

    @Override
    protected void initData() {
        loadAddr();
    }

    /**
     * Replaces the whole list with the stored addresses in two notified steps: removal, then
     * insertion. For example, 2 old rows and 3 stored ones give a removal of range 0..2 and an
     * insertion of 3 rows at 0. It relies on mAdapter having been created by initRecyclerView.
     */
    private void loadAddr() {
        UserInfo userInfo = SyUserInfo.load();
        int count = userInfo.getAddressesCount();
        // 先全部移除，再重新添加
        int oldCount = this.mAddrList.size();
        if (oldCount > 0) {
            this.mAddrList.clear();
            this.mAdapter.notifyItemRangeRemoved(0, oldCount);
        }
        if (count > 0) {
            List<Address> addrList = userInfo.getAddressesList();
            this.mAddrList.addAll(addrList);
            this.mAdapter.notifyItemRangeInserted(0, count);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_add) {
            jumpActivity(AddressEditActivity.class);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_user_address;
    }
}
