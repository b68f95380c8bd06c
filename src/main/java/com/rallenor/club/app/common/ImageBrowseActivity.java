/*
 * Full-screen pager over a list of Content images passed in the "list" extra, opened at the
 * "position" extra. The title shows the 1-based page number and the total, and the page listener
 * keeps it current. The close button finishes the activity.
 */
package com.rallenor.club.app.common;

import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.rallenor.club.R;
import com.rallenor.club.app.base.BaseActivity;
import com.rallenor.club.app.common.adapter.ImageBrowseAdapter;
import com.rallenor.club.app.common.bean.resp.Content;
import com.rallenor.club.utils.StatusBarUtils;
import com.rallenor.club.view.syoo.SyViewPager;

import java.util.List;

public class ImageBrowseActivity extends BaseActivity {

    private List<Content> mList;
    private int mPos;

    @Override
    protected void initArgs(final Bundle bundle) {
        if (bundle != null) {
            this.mList = bundle.getParcelableArrayList("list");
            this.mPos = bundle.getInt("position");
        }
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        StatusBarUtils.setLightMode(this);
    }

    @Override
    protected void initView() {
        // Relies on initArgs having set mList from the extras; size is captured once for the title
        // text.
        final int size = mList.size();

        final TextView tvTitle = findViewById(R.id.tv_title);
        final SyViewPager pager = findViewById(R.id.view_pager);

        final ImageBrowseAdapter adapter = new ImageBrowseAdapter(mList);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tvTitle.setText(String.format("%s/%s", position + 1, size));
            }
        });
        // Set directly because the page listener is not called when the pager stays on page 0; for
        // mPos 2 of 10 items it reads "3/10".
        tvTitle.setText(String.format("%s/%s", mPos + 1, size));
        pager.setCurrentItem(mPos);

        findViewById(R.id.btn_close).setOnClickListener(view -> finish());
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_image_browse;
    }
}
