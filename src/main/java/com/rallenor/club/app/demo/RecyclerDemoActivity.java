/*
 * Shows a vertical RecyclerView demo list on the account-info layout. Tapping an item opens
 * IntroActivity, and the back button goes to the activity's own click handler.
 */
package com.rallenor.club.app.demo;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.app.base.BaseActivity;
import com.rallenor.club.app.common.decoration.SpaceLinearDecoration;
import com.rallenor.club.app.demo.adapter.DemoAdapter;
import com.rallenor.club.app.user.IntroActivity;
import com.rallenor.club.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class RecyclerDemoActivity extends BaseActivity {
    /**
     * The adapter is built with this same list instance, so entries added in initData are the ones
     * it receives.
     */
    private final List<Object> demoList = new ArrayList<>();

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_user_about;
    }

    @Override
    protected void initView() {
        TextView tvTitle = findViewById(R.id.tv_center);
        tvTitle.setText("账号资料");
        initRecyclerView();
        findViewById(R.id.btn_back).setOnClickListener(this);
    }

    private void initRecyclerView() {
        RecyclerView rvContent = findViewById(R.id.rv_content);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvContent.setLayoutManager(layoutManager);
        DemoAdapter demoAdapter = new DemoAdapter(this, demoList);
        demoAdapter.setItemListener(position -> {
            // The size check ignores a click whose position lies past the end of the list.
            if (demoList.size() > position) {
                startActivity(new Intent(this, IntroActivity.class));
            }
        });
        rvContent.setAdapter(demoAdapter);
        ScreenUtils.dp2px(this, 20);
        // Spacing is converted from dp to pixels: 20 dp on the top and right, 0 dp on the left.
        int top = ScreenUtils.dp2px(this, 20);
        int right = ScreenUtils.dp2px(this, 20);
        int left = ScreenUtils.dp2px(this, 0);
        rvContent.addItemDecoration(new SpaceLinearDecoration(left, top, right));
    }

    @Override
    protected void initData() {
        // Adds one null entry, which gives the list size 1 so a click at position 0 passes the
        // guard in the item listener.
        demoList.add(null);
    }
}
