/*
 * Shows one user's channels in a vertical list that can be pulled to refresh, and opens a
 * channel's own screen when an item is tapped. The user id from the arguments is kept in mUserId.
 * It is sent to the presenter both for the first request in initView and for every refresh. The
 * presenter answers through loadChancel, which diffs the new list against the shown one and
 * refills channelList in place. Load-more is turned off, so each answer replaces the whole list
 * rather than adding to it.
 */
package com.rallenor.club.app.user.frags;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.rallenor.club.R;
import com.rallenor.club.app.base.MvpFragment;
import com.rallenor.club.app.common.decoration.SpaceLinearDecoration;
import com.rallenor.club.app.user.UserChannelActivity;
import com.rallenor.club.app.user.adapter.ChannelAdapter;
import com.rallenor.club.app.user.bean.diff.ChannelDiff;
import com.rallenor.club.app.user.bean.resp.Channel;
import com.rallenor.club.app.user.contract.ChannelContract;
import com.rallenor.club.app.user.presenter.ChannelPresenter;
import com.rallenor.club.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class UserChannelFragment extends MvpFragment<ChannelPresenter> implements ChannelContract.View {

    private RefreshLayout mRefreshLayout;
    private ChannelAdapter channelAdapter;
    /**
     * Handed to the adapter when it is built and read by the click listener by position. It is
     * only cleared and refilled, never reassigned.
     */
    private final List<Channel> channelList = new ArrayList<>();
    private String mUserId;

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_common_refresh_c;
    }

    @Override
    protected void initArgs(Bundle bundle) {
        if (bundle != null) {
            mUserId = bundle.getString("userId");
        }
    }

    @Override
    protected void initView(View view) {
        mPresenter = new ChannelPresenter();
        mPresenter.attachView(this);
        // The first load is started here, not by a refresh gesture. mUserId is null if no
        // arguments were given.
        mPresenter.getUserChancel(mUserId);
        initRecyclerView(view);
        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.getUserChancel(mUserId));
    }

    private void initRecyclerView(View view) {
        RecyclerView rvContent = view.findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rvContent.setNestedScrollingEnabled(false);
        channelAdapter = new ChannelAdapter(getContext(), channelList);
        channelAdapter.setItemListener(position -> {
            // Positions at or past the end of the list are ignored. The tapped Channel and the
            // same user id go to UserChannelActivity as extras.
            if (position < channelList.size()) {
                Intent intent = new Intent(getContext(), UserChannelActivity.class);
                Channel channel = channelList.get(position);
                intent.putExtra("channel", channel);
                intent.putExtra("userId", mUserId);
                startActivity(intent);
            }
        });
        rvContent.setAdapter(channelAdapter);
        int space10 = ScreenUtils.dp2px(getContext(), 10);
        rvContent.addItemDecoration(new SpaceLinearDecoration(0, space10));
    }

    @Override
    public void loadChancel(List<Channel> list, boolean loadSucc) {
        // A failed load leaves the shown channels as they are.
        mRefreshLayout.finishRefresh(500);
        if (!loadSucc) {
            return;
        }
        // The old list is copied first because channelList is cleared just below. DiffUtil
        // compares the copy with the new list, and the contents are replaced before the updates
        // are dispatched.
        ChannelDiff diff = new ChannelDiff(new ArrayList<>(channelList), list);
        final DiffUtil.DiffResult result = DiffUtil.calculateDiff(diff);
        channelList.clear();
        channelList.addAll(list);
        result.dispatchUpdatesTo(channelAdapter);
    }
}
