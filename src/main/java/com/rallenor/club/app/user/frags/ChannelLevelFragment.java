/*
 * Shows a vertical RecyclerView from frag_channel_level bound to a ChannelLevelAdapter built with
 * no arguments. The fragment hands the adapter no data and keeps no reference to it, so whatever
 * the list shows comes from the adapter itself.
 */
package com.rallenor.club.app.user.frags;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.app.base.BaseFragment;
import com.rallenor.club.app.user.adapter.ChannelLevelAdapter;

/**
 * 渠道任务-等级权益
 */
public class ChannelLevelFragment extends BaseFragment {

    @Override
    protected void initView(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.rv_content);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);

        ChannelLevelAdapter rvAdapter = new ChannelLevelAdapter();
        recyclerView.setAdapter(rvAdapter);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_channel_level;
    }
}
