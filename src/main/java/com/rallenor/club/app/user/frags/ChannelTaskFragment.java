/*
 * Shows a vertical, spaced list of channel tasks inflated from frag_common_rv. initArgs reads the
 * "taskStr" string from the argument bundle, and initView passes that string to a
 * ChannelTaskAdapter. The adapter gets whatever taskStr holds when initView runs, which is null if
 * no bundle was given or the key was absent.
 */
package com.rallenor.club.app.user.frags;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.app.base.BaseFragment;
import com.rallenor.club.app.common.decoration.SpaceLinearDecoration;
import com.rallenor.club.app.user.adapter.ChannelTaskAdapter;
import com.rallenor.club.utils.ScreenUtils;

/**
 * 渠道任务
 */
public class ChannelTaskFragment extends BaseFragment {

    private String taskStr;

    @Override
    protected void initArgs(Bundle bundle) {
        if (bundle != null) {
            taskStr = bundle.getString("taskStr");
        }
    }

    @Override
    protected void initView(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.rv_content);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);

        ChannelTaskAdapter rvAdapter = new ChannelTaskAdapter(taskStr);
        recyclerView.setAdapter(rvAdapter);

        // Gaps are converted from dp so they keep the same physical size on every screen density;
        // 10 dp and 20 dp go to SpaceLinearDecoration in that order.
        int space10 = ScreenUtils.dp2px(getContext(), 10);
        int space20 = ScreenUtils.dp2px(getContext(), 20);

        SpaceLinearDecoration decoration = new SpaceLinearDecoration(space10, space20);
        recyclerView.addItemDecoration(decoration);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_common_rv;
    }

}
