package com.rallenor.club.app.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.lzf.easyfloat.EasyFloat;
import com.rallenor.club.R;
import com.rallenor.club.app.base.MvpActivity;
import com.rallenor.club.app.main.bean.resp.ActivityTips;
import com.rallenor.club.app.main.contract.MainContract;
import com.rallenor.club.app.main.dialog.ActivityDialog;
import com.rallenor.club.app.main.dialog.BannerDialog;
import com.rallenor.club.app.main.dialog.PublishDialog;
import com.rallenor.club.app.main.dialog.QuitDialog;
import com.rallenor.club.app.main.frags.GameFragment;
import com.rallenor.club.app.main.frags.MessageFragment;
import com.rallenor.club.app.main.frags.SquareFragment;
import com.rallenor.club.app.main.frags.UserFragment;
import com.rallenor.club.app.main.presenter.MainPresenter;
import com.rallenor.club.common.event.NotifyEvent;
import com.rallenor.club.common.event.RefreshEvent;
import com.rallenor.club.common.persistence.SyAccount;
import com.rallenor.club.common.persistence.SySettings;
import com.rallenor.club.constant.SyAction;
import com.rallenor.club.utils.DeviceInfoUtils;
import com.rallenor.club.utils.ScreenUtils;
import com.rallenor.club.utils.StatusBarUtils;
import com.rallenor.club.view.tab.BottomBarItem;
import com.rallenor.club.view.tab.BottomBarLayout;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home screen hosting four tab fragments on a bottom bar, indices 0 game, 1 square, 2 message, 3
 * user, plus a floating box shown only on the game tab.
 */
public class MainActivity extends MvpActivity<MainPresenter> implements MainContract.View {

    private final int SQUARE_INDEX = 1;
    private final int MESSAGE_INDEX = 2;
    private final int USER_INDEX = 3;
    /**
     * Timer states per tab: 0 means never started, then STARTED, then FINISHED until a refresh
     * event restarts it.
     */
    private final int STARTED = 1;
    private final int FINISHED = 2;

    private BottomBarLayout bottomLayout;
    private int notifyCount;
    private int msgTab;
    private String mGameId;

    // 计时器和状态  0/1/2
    private CountDownTimer[] countDownTimer;
    private int[] timerState;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            int action = bundle.getInt("action", 0);
            // GO_INTERACT opens message sub-tab 2 and GO_NOTIFY sub-tab 1, both on tab 2; msgTab
            // stays set until the tab switch hands it to the message fragment.
            if (action == SyAction.GO_INTERACT || action == SyAction.GO_NOTIFY) {
                msgTab = action == SyAction.GO_INTERACT ? 2 : 1;
                bottomLayout.setCurrentItem(2);
            } else if (action == SyAction.GO_HOME) {
                bottomLayout.setCurrentItem(0);
            }
        }
    }

    @Override
    protected void initView() {
        StatusBarUtils.setLightMode(this);
        mPresenter = new MainPresenter();
        mPresenter.attachView(this);

        if (!SyAccount.hasLogin()) {
            mPresenter.loginByToken(this);
        }
        // 当前设备型号，版本号，请求活动tip信息
        String deviceType = DeviceInfoUtils.getDeviceType();
        String versionName = DeviceInfoUtils.getVersionName(this);
        mPresenter.queryActivityTipList(deviceType, versionName);

        // Only tabs 0 and 1 have refresh timers, so both arrays hold two slots indexed by tab.
        timerState = new int[2];
        countDownTimer = new CountDownTimer[2];
        for (int i = 0; i < 2; i++) {
            countDownTimer[i] = getCountDownTimer(i);
        }
        // 初始化frag，bottom，悬浮框
        initFragment();
        initFloatBox();
        initBottomNav();
        findViewById(R.id.iv_publish).setOnClickListener(this);
    }

    /**
     * After 30 s the tab shows the refresh icon and becomes FINISHED; reselecting it then posts a
     * refresh request.
     */
    private CountDownTimer getCountDownTimer(final int pos) {
        return new CountDownTimer(30 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                BottomBarItem bottomItem = bottomLayout.getBottomItem(pos);
                bottomItem.setSelectedIcon(R.drawable.home_tab_refresh);
                bottomItem.setMultiContent(true);
                timerState[pos] = FINISHED;
            }
        };
    }

    private void initFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        GameFragment gameFragment = new GameFragment();
        // Keeps the selected game id for the banner dialog opened from the floating box.
        gameFragment.setGameListener(mGameId -> this.mGameId = mGameId);
        SquareFragment squareFragment = new SquareFragment();
        MessageFragment messageFragment = new MessageFragment();
        UserFragment userFragment = new UserFragment();
        // Tags are the class simple names, the same ones getFragmentTag returns, so changeFragment
        // finds these instances instead of creating new ones.
        ft.add(R.id.frag_container, gameFragment, GameFragment.class.getSimpleName());
        ft.add(R.id.frag_container, squareFragment, SquareFragment.class.getSimpleName());
        ft.add(R.id.frag_container, messageFragment, MessageFragment.class.getSimpleName());
        ft.add(R.id.frag_container, userFragment, UserFragment.class.getSimpleName());
        ft.hide(squareFragment);
        ft.hide(messageFragment);
        ft.hide(userFragment);
        ft.show(gameFragment);
        ft.commit();
    }

    private void initBottomNav() {
        bottomLayout = findViewById(R.id.bbl);
        bottomLayout.setOnItemSelectedListener((targetView, oldIndex, newIndex) -> {
            //相同的TabItem被选中进行刷新操作
            if (oldIndex == newIndex) {
                // Reselecting a tab refreshes only tabs 0 and 1, and only once their timer has
                // finished.
                if ((newIndex == 0 || newIndex == 1) && timerState[newIndex] == FINISHED) {
                    EventBus.getDefault().post(new RefreshEvent(newIndex));
                }
            } else {
                // 个人界面状态栏需要深色模式
                if (newIndex == 3) {
                    StatusBarUtils.setDarkMode(this);
                } else {
                    StatusBarUtils.setLightMode(this);
                }
                // 首页悬浮框展示与关闭
                if (newIndex == 0) {
                    EasyFloat.show();
                } else {
                    EasyFloat.hide();
                }
                // 首页和广场界面启动计时
                if (newIndex == 0 || newIndex == 1) {
                    // A timer starts only on the first visit to its tab; a finished timer waits
                    // for a refresh event rather than restarting here.
                    if (timerState[newIndex] != STARTED && timerState[newIndex] != FINISHED) {
                        countDownTimer[newIndex].start();
                        timerState[newIndex] = STARTED;
                    }
                }
                // 切换fragment
                changeFragment(oldIndex, newIndex);
                // 重置消息显示页
                if (msgTab > 0 && newIndex == MESSAGE_INDEX) {
                    msgTab = 0;
                }
            }
        });
    }

    /**
     * 游戏界面的悬浮框
     */
    private void initFloatBox() {
        // Negative offsets move the box inward from the bottom-right corner: 12 dp from the right,
        // 280 dp from the bottom.
        int offsetRight = ScreenUtils.dp2px(this, 12);
        int offsetBottom = ScreenUtils.dp2px(this, 280);
        EasyFloat.with(this)
                .setGravity(Gravity.END | Gravity.BOTTOM, -offsetRight, -offsetBottom)
                .setLayout(R.layout.view_floating_box)
                .show();
        View floatView = EasyFloat.getFloatView(this);
        if (floatView != null) {
            floatView.findViewById(R.id.btn_open).setOnClickListener(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // 消息数量通知
        notifyCount = SySettings.getUnreadCount(this);
        bottomLayout.setUnread(MESSAGE_INDEX, notifyCount);
        // 启动首页计时刷新
        if (timerState[0] == 0) {
            countDownTimer[0].start();
            timerState[0] = STARTED;
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.btn_open) {
            EasyFloat.hide();
            View floatView = EasyFloat.getFloatView(this);
            BannerDialog dialog = new BannerDialog();
            Bundle bundle = new Bundle();
            if (floatView != null) {
                // Vertical position of the float in px, truncated to int; omitted when the view is
                // null.
                bundle.putInt("height", (int) floatView.getY());
            }
            bundle.putString("gameId", mGameId);
            dialog.setArguments(bundle);
            // The float hidden above reappears when the dialog reports back.
            dialog.setListener(EasyFloat::show);
            dialog.show(getSupportFragmentManager().beginTransaction(), BannerDialog.class.getSimpleName());
        } else if (id == R.id.iv_publish) {
            new PublishDialog().show(getSupportFragmentManager().beginTransaction(),
                    PublishDialog.class.getSimpleName());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (CountDownTimer timer : countDownTimer) {
            timer.cancel();
        }
        EasyFloat.dismiss();
    }

    /**
     * 切换fragment
     */
    private void changeFragment(int oldIndex, int newIndex) {
        String oldTag = getFragmentTag(oldIndex);
        String newTag = getFragmentTag(newIndex);
        Fragment oldFrag = getSupportFragmentManager().findFragmentByTag(oldTag);
        Fragment newFrag = getSupportFragmentManager().findFragmentByTag(newTag);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // 动画
        if (oldIndex > newIndex) {
            ft.setCustomAnimations(R.anim.slide_lr_in, R.anim.slide_lr_out);
        } else {
            ft.setCustomAnimations(R.anim.slide_rl_in, R.anim.slide_rl_out);
        }

        if (oldFrag != null) {
            ft.hide(oldFrag);
        }
        // Fallback when the tag lookup fails; any index outside 1..3 gets a game fragment, which
        // needs its listener again.
        if (newFrag == null) {
            if (newIndex == SQUARE_INDEX) {
                newFrag = new SquareFragment();
            } else if (newIndex == MESSAGE_INDEX) {
                newFrag = new MessageFragment();
            } else if (newIndex == USER_INDEX) {
                newFrag = new UserFragment();
            } else {
                GameFragment gameFragment = new GameFragment();
                gameFragment.setGameListener(mGameId -> this.mGameId = mGameId);
                newFrag = gameFragment;
            }
            if (!newFrag.isAdded()) {
                ft.add(R.id.frag_container, newFrag, newTag);
            }
        } else {
            // Only an existing message fragment gets the pending sub-tab; 0 means no request. The
            // pager moves only once the fragment shows and is laid out: after the commit's layout.
            if (newIndex == MESSAGE_INDEX) {
                final MessageFragment messageFragment = (MessageFragment) newFrag;
                final int page = msgTab;
                ft.runOnCommit(() -> messageFragment.requireView().post(() -> messageFragment.onPage(page)));
            }
        }
        ft.show(newFrag);
        ft.commit();
    }

    private String getFragmentTag(int index) {
        if (index == 0) {
            return GameFragment.class.getSimpleName();
        } else if (index == SQUARE_INDEX) {
            return SquareFragment.class.getSimpleName();
        } else if (index == MESSAGE_INDEX) {
            return MessageFragment.class.getSimpleName();
        } else if (index == USER_INDEX) {
            return UserFragment.class.getSimpleName();
        }
        // Null for any index outside 0..3.
        return null;
    }

    @Override
    public void onBackPressed() {
        if (SySettings.isExitDirectly(this)) {
            super.onBackPressed();
        } else {
            QuitDialog dialog = new QuitDialog();
            // Confirming the dialog runs the default back handling.
            dialog.setDialogListener(() -> super.onBackPressed());
            dialog.show(getSupportFragmentManager(), QuitDialog.class.getSimpleName());
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * 消息提示和未读红点
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyMsgEvent(NotifyEvent event) {
        String topicId = event.getMsgId();
        // Only topic ids "3" and "1" affect the message badge; a clear zeroes it, anything else
        // adds one and persists it.
        if ("3".equals(topicId) || "1".equals(topicId)) {
            if (event.isClear()) {
                notifyCount = 0;
            } else {
                notifyCount++;
                SySettings.notifyUnread(this);
            }
            bottomLayout.setUnread(MESSAGE_INDEX, notifyCount);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEvent event) {
        int pos = event.getPos();
        // A negative pos encodes a tab as -(pos+1), e.g. -1 is tab 0 and -2 is tab 1; it must stay
        // within the two timer slots. Non-negative positions are the refresh requests this
        // activity posts itself.
        if (pos < 0) {
            int index = Math.abs(pos + 1);
            BottomBarItem bottomItem = bottomLayout.getBottomItem(index);
            bottomItem.setMultiContent(false);
            bottomItem.setSelectedIcon(index == 0 ? R.drawable.home_tab_game_selected :
                    R.drawable.home_tab_community_selected);
            countDownTimer[index].start();
            timerState[index] = STARTED;
        }
    }

    @Override
    public void loadActivityTip(ActivityTips content, boolean loadSucc) {
        if (loadSucc) {
            String activityId = content.getActivityId();
            // Null-safe; a null id matches a null stored tip.
            boolean exists = Objects.equals(activityId, SySettings.getActivityTip(this));
            int activityType = content.getActivityType();
            // 已经展示过的活动，除类型0外不再展示
            if (!exists || activityType == 0) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ActivityDialog dialog = new ActivityDialog();
                Bundle bundle = new Bundle();
                bundle.putParcelable("content", content);
                dialog.setArguments(bundle);
                // 1能够关闭
                dialog.setCancelable(content.getCanCancel() == 1);
                dialog.show(ft, ActivityDialog.class.getSimpleName());
                // 类型1只展示一次
                if (!exists && activityType == 1) {
                    SySettings.saveActivityTip(this, activityId);
                }
            }
        }
    }
}
