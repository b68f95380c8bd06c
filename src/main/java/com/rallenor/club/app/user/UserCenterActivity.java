/*
 * Profile page for either the logged-in user or another user, picked by the "userId" extra. Every
 * onStart asks UserCenterPresenter for fan data, and loadUser fills in the avatar, name, signature
 * and counts. It also shows either an edit link (own page) or a follow button. The shared type
 * field tracks that choice and the follow state: loadUser and setFollowButton set it, and follow
 * clicks read it. A ViewPager2 with four tabs shows the user's topics, replies, dynamics and
 * channels, and the dynamics fragment exchanges follow changes with this activity both ways.
 */
package com.rallenor.club.app.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.rallenor.club.R;
import com.rallenor.club.app.base.BaseFragment;
import com.rallenor.club.app.base.MvpActivity;
import com.rallenor.club.app.community.FollowManageActivity;
import com.rallenor.club.app.login.LoginActivity;
import com.rallenor.club.app.main.bean.resp.SyUser;
import com.rallenor.club.app.user.contract.UserCenterContract;
import com.rallenor.club.app.user.frags.UserChannelFragment;
import com.rallenor.club.app.user.frags.UserDynamicFragment;
import com.rallenor.club.app.user.frags.UserReplyFragment;
import com.rallenor.club.app.user.frags.UserTopicFragment;
import com.rallenor.club.app.user.listener.UserDynamicListener;
import com.rallenor.club.app.user.presenter.UserCenterPresenter;
import com.rallenor.club.common.persistence.SyAccount;
import com.rallenor.club.constant.Avatar;
import com.rallenor.club.constant.SyAction;
import com.rallenor.club.utils.ScreenUtils;
import com.rallenor.club.utils.StatusBarUtils;

/**
 * 用户主界面:签名栏, 关注粉丝栏, 用户头像等
 *
 * 属于自己
 *
 * 属于他人
 */
public class UserCenterActivity extends MvpActivity<UserCenterPresenter> implements UserCenterContract.View {
    private String[] tabName;
    private ImageView ivAvatar;
    private ImageView ivAvatarT;
    private TextView tvInfo;
    private TextView tvModify;
    private TextView tvSign;
    private Button btnFollow;
    /**
     * Id of the profile shown. When no id is passed, queryUserFanInfos sets it to the logged-in
     * user's id.
     */
    private String mUserId;
    private CollapsingToolbarLayout collapsePanel;
    private View toolPanel;
    private UserDynamicListener listener;
    /**
     * Null until the page owner is known: SL is set in queryUserFanInfos for the user's own page,
     * and setFollowButton sets OF or OU for another user.
     */
    private FollType type;

    enum FollType { SL, OU, OF }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        StatusBarUtils.setLightMode(this);
        // toolPanel is assigned only here, and the offset listener added in initView reads it.
        toolPanel = findViewById(R.id.layout_tool);
        StatusBarUtils.setTransparentForImageView(this, toolPanel);
    }

    @Override
    protected void initArgs(Bundle args) {
        if (args != null) {
            mUserId = args.getString("userId");
        }
    }

    @Override
    protected void initView() {
        mPresenter = new UserCenterPresenter();
        mPresenter.attachView(this);

        collapsePanel = findViewById(R.id.layout_collapse);
        ivAvatar = findViewById(R.id.iv_avatar);
        ivAvatarT = findViewById(R.id.iv_avatar_tool);
        tvModify = findViewById(R.id.tv_modify);
        tvSign = findViewById(R.id.tv_sign);
        tvInfo = findViewById(R.id.tv_info);
        btnFollow = findViewById(R.id.btn_follow);

        AppBarLayout appBarLayout = findViewById(R.id.app_bar_layout);

        // Pixel threshold, from ScreenUtils.dp2px(this, 20), for swapping the large avatar for the
        // collapsed tool panel.
        int visible = ScreenUtils.dp2px(this, 20);
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (ab, verticalOffset) -> {
            // verticalOffset runs from 0 (expanded) to -totalScrollRange (collapsed). With a range
            // of 600 and a threshold of 60, the panel appears once the offset reaches -540 or
            // lower.
            if (ab.getTotalScrollRange() + verticalOffset <= visible) {
                toolPanel.setVisibility(View.VISIBLE);
                ivAvatar.setVisibility(View.GONE);
            } else {
                toolPanel.setVisibility(View.GONE);
                ivAvatar.setVisibility(View.VISIBLE);
            }
        });

        TabLayout mTabLayout = findViewById(R.id.tab_layout);
        tabName = new String[] {getString(R.string.send_topic), getString(R.string.reply_topic),
                getString(R.string.dynamic), getString(R.string.community_channel)};
        ViewPager2 mViewPager = findViewById(R.id.view_pager);
        // ViewPager2's first child is its internal RecyclerView, so over-scroll glow is turned off
        // on that view.
        View recyclerView = mViewPager.getChildAt(0);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mViewPager.setAdapter(getAdapter());
        // Tab titles come from tabName by position through getStrategy; the true flag keeps the
        // tabs in step with adapter changes.
        new TabLayoutMediator(mTabLayout, mViewPager, true, getStrategy()).attach();
        tvInfo.setOnClickListener(this);
        btnFollow.setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Queries on each start, so counts and follow state are refreshed when the user returns
        // from edit or follow screens.
        queryUserFanInfos();
    }

    private void queryUserFanInfos() {
        String loginUserId = SyAccount.getUserId(this);
        // A missing id or one equal to the logged-in user's id means the user's own page. In that
        // case the presenter gets a null viewer id, and type becomes SL after the request is made.
        if (mUserId == null || mUserId.equals(loginUserId)) {
            mUserId = mUserId == null ? loginUserId : mUserId;
            mPresenter.getUserFanInfos(null, loginUserId);
            type = FollType.SL;
        } else {
            // For another user, type is left as it is until loadUser calls setFollowButton.
            mPresenter.getUserFanInfos(loginUserId, mUserId);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.btn_follow) {
            if (SyAccount.hasLogin()) {
                String loginUserId = SyAccount.getUserId(this);
                // While type is null or SL, a tap on the follow button sends nothing.
                if (type == FollType.OF) {
                    mPresenter.userCancelFoll(mUserId, loginUserId);
                    if (listener != null) {
                        // The dynamics fragment is told right away, before the server answers; the
                        // button itself changes in loadFollOp only after success.
                        listener.onFollow(mUserId, true);
                    }
                }
                else if (type == FollType.OU) {
                    mPresenter.topicAttention(mUserId, loginUserId);
                    if (listener != null) {
                        listener.onFollow(mUserId, false);
                    }
                }
            } else {
                // A guest is sent to login, along with this class and the FOLLOW action in the
                // extras.
                Intent intent = new Intent(this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("class", UserCenterActivity.class);
                intent.putExtra("action", SyAction.FOLLOW);
                startActivity(intent);
            }
        } else if (id == R.id.tv_modify) {
            // tvModify gets its listener only in loadUser on the user's own page, and this check
            // repeats that condition.
            if (type == FollType.SL) {
                startActivity(new Intent(this, UserProfileActivity.class));
            }
        } else if (id == R.id.tv_info) {
            // Opens the follow/fan management screen for the profile's user id.
            Intent intent = new Intent(this, FollowManageActivity.class);
            intent.putExtra("userId", mUserId);
            startActivity(intent);
        }
    }

    private TabLayoutMediator.TabConfigurationStrategy getStrategy() {
        return (normalTab, position) -> normalTab.setText(tabName[position]);
    }

    private FragmentStateAdapter getAdapter() {
        return new FragmentStateAdapter(getSupportFragmentManager(), getLifecycle()) {

            @Override
            public BaseFragment createFragment(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("userId", mUserId);
                if (position == 0) {
                    UserTopicFragment fragment = new UserTopicFragment();
                    fragment.setArguments(bundle);
                    return fragment;
                }
                if (position == 1) {
                    UserReplyFragment fragment = new UserReplyFragment();
                    fragment.setArguments(bundle);
                    return fragment;
                }
                if (position == 2) {
                    UserDynamicFragment fragment = new UserDynamicFragment();

                    // The "self" flag reflects type at the moment the fragment is created.
                    bundle.putBoolean("self", type == FollType.SL);
                    fragment.setArguments(bundle);
                    // Follow changes made inside the fragment update this page's button; isCancel
                    // true means the user is no longer followed.
                    fragment.setListener((userId, isCancel) -> setFollowButton(!isCancel));
                    // Only the most recently created dynamics fragment receives follow
                    // notifications from onClick.
                    listener = fragment;
                    return fragment;
                }
                UserChannelFragment fragment = new UserChannelFragment();
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getItemCount() {
                // Four tabs, one per entry in tabName.
                return tabName.length;
            }
        };
    }

    @Override
    public void loadUser(SyUser user, boolean loadSucc) {
        if (loadSucc) {
            // Both the large avatar and the toolbar avatar use the drawable that Avatar.get
            // returns for the user's avatar value.
            int avatar = Avatar.get(user.getAvatar());
            ivAvatar.setImageResource(avatar);
            ivAvatarT.setImageResource(avatar);
            String nickName = user.getNickName();
            collapsePanel.setTitle(nickName);
            tvSign.setText(user.getSignature());
            // The text shows followed count then fan count, e.g. focus 12 and fans 3 give "12关注
            // 3粉丝".
            tvInfo.setText(String.format("%s关注  %s粉丝", user.getFocus(), user.getFansCount()));
            // This relies on queryUserFanInfos having set type to SL for the user's own page
            // before the reply arrives; nothing changes when loading fails.
            boolean isSelf = type == FollType.SL;
            int modifyVis = isSelf ? View.VISIBLE : View.GONE;
            int followVis = isSelf ? View.GONE : View.VISIBLE;
            tvModify.setVisibility(modifyVis);
            btnFollow.setVisibility(followVis);
            if (isSelf) {
                tvModify.setOnClickListener(this);
            } else {
                setFollowButton(user.isHadAttention());
            }
        }
    }

    private void setFollowButton(boolean isFoll) {
        // Sets the state that the next follow click reads: OF makes the click unfollow, OU makes
        // it follow.
        type = isFoll ? FollType.OF : FollType.OU;
        String text = isFoll ? "已关注" : "关注";
        btnFollow.setSelected(isFoll);
        btnFollow.setText(text);
    }

    @Override
    public void loadFollOp(String userId, boolean isCancel, boolean loadSucc) {
        if (loadSucc) {
            // A successful cancel leaves the user unfollowed, and a successful follow marks them
            // followed.
            setFollowButton(!isCancel);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_user_center;
    }
}
