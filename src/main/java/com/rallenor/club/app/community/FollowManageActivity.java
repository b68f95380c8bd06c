/*
 * Shows a paged list of the users an account follows, loaded through FollowUserPresenter, which
 * reports back through loadFoll and loadCancelFoll. The account comes from the launch bundle. When
 * there is no bundle and someone is logged in, it falls back to the current account. The manage
 * button and its check-box panel appear only when that account is the logged-in one. Each
 * FollowUser holds its own check flag, and checkCount tracks how many are set so the select-all
 * box can follow without rescanning. The cancel button sends the checked ids to the presenter, and
 * a successful reply removes those rows.
 */
package com.rallenor.club.app.community;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.rallenor.club.R;
import com.rallenor.club.app.base.MvpActivity;
import com.rallenor.club.app.common.decoration.SpaceLinearDecoration;
import com.rallenor.club.app.community.adapter.FollowManageAdapter;
import com.rallenor.club.app.community.bean.diff.FollowDiff;
import com.rallenor.club.app.community.bean.resp.FollowUser;
import com.rallenor.club.app.community.contract.FollowUserContract;
import com.rallenor.club.app.community.presenter.FollowUserPresenter;
import com.rallenor.club.app.user.UserCenterActivity;
import com.rallenor.club.common.persistence.SyAccount;
import com.rallenor.club.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FollowManageActivity extends MvpActivity<FollowUserPresenter> implements FollowUserContract.View {

    /**
     * Account whose follow list is shown. It stays null if the bundle lacks "userId", or if there
     * is no bundle and no login.
     */
    private String mUserId;

    private FrameLayout manageLayout;
    private RefreshLayout mRefreshLayout;

    private TextView tvRight;
    private CheckBox cbAll;

    /**
     * Rows given to the adapter; loadFoll and loadCancelFoll change this list in place and then
     * tell the adapter exactly what changed.
     */
    private final List<FollowUser> follList = new ArrayList<>();

    private FollowManageAdapter followAdapter;

    /**
     * Last page requested: load-more increments it before sending the request, and a successful
     * first-page load resets it to 1.
     */
    private int follIndex;
    /**
     * Number of checked rows; it must change together with every setCheck call, because
     * onCheckChanged decides the select-all state from it.
     */
    private int checkCount;

    /**
     * 页面初始数据读取
     *
     * @param bundle Bundle 数据
     */
    @Override
    protected void initArgs(Bundle bundle) {
        // A passed bundle always wins; the logged-in id is used only when no bundle was given.
        if (bundle != null) {
            mUserId = bundle.getString("userId");
        } else if (SyAccount.hasLogin()) {
            mUserId = SyAccount.getUserId(this);
        }
    }

    /**
     * 页面初始化
     */
    @Override
    protected void initView() {
        mPresenter = new FollowUserPresenter();
        mPresenter.attachView(this);

        TextView tvCenter = findViewById(R.id.tv_center);
        tvCenter.setText("关注");
        tvCenter.setVisibility(View.VISIBLE);

        tvRight = findViewById(R.id.tv_right);
        tvRight.setText("管理");
        manageLayout = findViewById(R.id.layout_manage_panel);
        // Objects.equals allows null on either side; for any other user's list the manage entry is
        // both hidden and stripped of its click listener.
        if (Objects.equals(SyAccount.getUserId(this), mUserId)) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setOnClickListener(this);
        } else {
            tvRight.setVisibility(View.GONE);
            tvRight.setOnClickListener(null);
        }

        cbAll = findViewById(R.id.cb_select_all);
        // Select-all copies the box's new state onto every row, sets checkCount directly to all or
        // none, and rebinds every row with payload 0x02.
        cbAll.setOnClickListener(v -> {
            boolean ck = cbAll.isChecked();
            for (FollowUser u : follList) {
                u.setCheck(ck);
            }
            checkCount = ck ? follList.size() : 0;
            followAdapter.notifyItemRangeChanged(0, follList.size(), 0x02);
        });

        initRecyclerView();

        // Initial request for page 1 with 10 rows per page; pull-to-refresh repeats the same call.
        mPresenter.queryAttentionUser(mUserId, 1, 10);

        //关注
        mRefreshLayout = findViewById(R.id.refresh_layout);
        //不启动加载更多
        mRefreshLayout.setEnableLoadMore(false);
        // Load-more is switched off here and only loadFoll turns it back on.
        mRefreshLayout.setOnRefreshListener(refreshlayout ->
                mPresenter.queryAttentionUser(mUserId, 1, 10));
        // Pre-increment asks for the next page, e.g. follIndex 1 becomes 2 before the call.
        mRefreshLayout.setOnLoadMoreListener(refreshlayout ->
                mPresenter.queryAttentionUser(mUserId, ++follIndex, 10));
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    private void initRecyclerView() {
        RecyclerView rvFollow = findViewById(R.id.rv_content);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvFollow.setLayoutManager(layoutManager);

        followAdapter = new FollowManageAdapter(follList);
        followAdapter.setItemListener(new FollowManageAdapter.ManageListener() {
            // Runs before the row's flag flips, so the count is adjusted from the old state first,
            // then the flag is toggled and the row rebound with payload 0x02.
            @Override
            public void onCheckChanged(int pos) {
                FollowUser followUser = follList.get(pos);
                int tmpCount = checkCount;
                if (followUser.isCheck()) {
                    checkCount--;
                } else {
                    checkCount++;
                }
                //全选状态更新
                if (tmpCount + checkCount == follList.size() * 2 - 1) {
                    cbAll.setChecked(checkCount == follList.size());
                }

                followUser.setCheck(!followUser.isCheck());
                followAdapter.notifyItemChanged(pos, 0x02);
            }

            @Override
            public void onItemClick(int pos) {
                // Guards against a position that no longer matches the list.
                if (pos < 0 || pos >= follList.size()) return;
                FollowUser user = follList.get(pos);
                Intent intent = new Intent(FollowManageActivity.this, UserCenterActivity.class);
                intent.putExtra("userId", user.getUserId());
                startActivity(intent);
            }
        });
        rvFollow.setAdapter(followAdapter);

        int topSpace = ScreenUtils.dp2px(this, 20);
        int bottomSpace = ScreenUtils.dp2px(this, 80);
        rvFollow.addItemDecoration(new SpaceLinearDecoration(
                0, topSpace, bottomSpace));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.btn_cancel) {
            //取消关注
            List<String> userlist = new ArrayList<>();
            for (FollowUser u : follList) {
                if (u.isCheck()) {
                    userlist.add(u.getUserId());
                }
            }
            mPresenter.userCancelFoll(userlist, SyAccount.getUserId(this));
        } else if (id == R.id.tv_right) {
            // Panel visibility is the manage-mode flag. Opening clears every check, checkCount and
            // select-all so each session starts empty. Closing uses INVISIBLE, so the panel keeps
            // its space in the layout.
            boolean showPanel = manageLayout.getVisibility() != View.VISIBLE;
            if (showPanel) {
                for (FollowUser f : follList) {
                    f.setCheck(false);
                }
                checkCount = 0;
                cbAll.setChecked(false);
                tvRight.setText("取消");
                manageLayout.setVisibility(View.VISIBLE);
            } else {
                tvRight.setText("管理");
                manageLayout.setVisibility(View.INVISIBLE);
            }
            followAdapter.setShowCheck(showPanel);
        }
    }

    @Override
    public void loadFoll(List<FollowUser> follList, int index, boolean viewInit, boolean succ) {
        // An index above 1 is a load-more reply, and anything else closes the refresh indicator,
        // each after 500 ms.
        if (index > 1) {
            mRefreshLayout.finishLoadMore(500);
        } else {
            mRefreshLayout.finishRefresh(500);
        }
        // Further pages can load only after a successful reply with viewInit set; a failure
        // disables load-more and leaves the rows untouched.
        mRefreshLayout.setEnableLoadMore(succ && viewInit);
        if (succ) {
            if (index == 1) {
                follIndex = 1;
                // The diff runs against a copy of the old rows, because the field list is cleared
                // and refilled before the updates are dispatched.
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new FollowDiff(
                        new ArrayList<>(this.follList), follList));
                this.follList.clear();
                this.follList.addAll(follList);
                diffResult.dispatchUpdatesTo(followAdapter);
            } else if (index > 1) {
                int itemCount = followAdapter.getItemCount();
                this.follList.addAll(follList);
                // Rebinds the previously last row with payload 0, then announces the new rows. For
                // example, with 10 shown and 10 received, position 9 is rebound and positions
                // 10–19 are inserted.
                followAdapter.notifyItemChanged(itemCount - 1, 0);
                followAdapter.notifyItemRangeInserted(itemCount, follList.size());
            }
        }
    }

    @Override
    public void loadCancelFoll(boolean succ) {
        if (succ) {
            // Walking from the end means each removal shifts only rows already visited, so i is
            // still the right position for notifyItemRemoved.
            for (int i = follList.size() - 1; i >= 0; i--) {
                if (follList.get(i).isCheck()) {
                    follList.remove(i);
                    followAdapter.notifyItemRemoved(i);
                }
            }
            // Every checked row is gone, so the count and the select-all box restart at zero.
            checkCount = 0;
            cbAll.setChecked(false);
        }
    }

    /**
     * 获取资源layout的id
     *
     * @return int value
     */
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_forum_follow;
    }
}
