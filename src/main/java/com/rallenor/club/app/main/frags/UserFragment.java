/*
 * Shows the profile screen: a header with avatar, name, signature and follow/fan counts, and a
 * vertical list of two cards whose icon entries open other screens, clear the cache or log out.
 * initView creates the presenter. On each onStart the fragment registers for LoginEvents on
 * EventBus and either asks the presenter for the user's fan info or shows the logged-out header,
 * and onStop unregisters it. The presenter answers through loadUserInfo, and LoginEvents refresh
 * or reset the header. These include the one this fragment posts itself on logout. initData fills
 * the card list shared with the adapter.
 */
package com.rallenor.club.app.main.frags;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.app.base.MvpFragment;
import com.rallenor.club.app.common.decoration.SpaceLinearDecoration;
import com.rallenor.club.app.common.dialog.AlertDialog;
import com.rallenor.club.app.common.item.CardItem;
import com.rallenor.club.app.common.item.IconItem;
import com.rallenor.club.app.community.FollowManageActivity;
import com.rallenor.club.app.community.TopicRecordActivity;
import com.rallenor.club.app.login.LoginActivity;
import com.rallenor.club.app.main.adapter.UserCardAdapter;
import com.rallenor.club.app.main.bean.resp.SyUser;
import com.rallenor.club.app.main.contract.UserContract;
import com.rallenor.club.app.main.presenter.UserPresenter;
import com.rallenor.club.app.user.AboutActivity;
import com.rallenor.club.app.user.CollectActivity;
import com.rallenor.club.app.user.FeedbackActivity;
import com.rallenor.club.app.user.UserCenterActivity;
import com.rallenor.club.common.persistence.SyAccount;
import com.rallenor.club.common.socket.event.LoginEvent;
import com.rallenor.club.constant.Avatar;
import com.rallenor.club.tool.SyExecutor;
import com.rallenor.club.tool.SyToast;
import com.rallenor.club.utils.ScreenUtils;
import com.rallenor.club.utils.syoo.CacheUtils;
import com.rallenor.club.view.MuLoading;

import io.tpf.game.client.msg.proto.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserFragment extends MvpFragment<UserPresenter>
        implements UserContract.View, View.OnClickListener {

    /**
     * Passed to UserCardAdapter in initRecyclerView and filled later by initData, which then
     * notifies the adapter of the two inserted cards.
     */
    private final List<CardItem> itemList = new ArrayList<>();
    private UserCardAdapter cardAdapter;
    private ImageView ivAvatar;
    private View userBox;                   // 点击事件控制
    private TextView tvUsername;
    private TextView tvSign;                // 签名
    private TextView tvInfo;                // 关注+粉丝
    private String mGameId;

    @Override
    protected void initView(View contentView) {
        // onStart and onLoginEvent both call mPresenter, so it has to be created and attached
        // here, before those run.
        mPresenter = new UserPresenter();
        mPresenter.attachView(this);
        ivAvatar = contentView.findViewById(R.id.iv_avatar);
        tvUsername = contentView.findViewById(R.id.tv_username);
        tvSign = contentView.findViewById(R.id.tv_sign);
        tvInfo = contentView.findViewById(R.id.tv_info);
        userBox = contentView.findViewById(R.id.box_user);
        // Creates cardAdapter, which initData notifies after filling itemList.
        initRecyclerView(contentView);
        // 点击事件
        userBox.setOnClickListener(this);
        tvInfo.setOnClickListener(this);
    }

    /**
     * 设置RecyclerView
     */
    private void initRecyclerView(View contentView) {
        final RecyclerView recyclerView = contentView.findViewById(R.id.rv_content);
        recyclerView.setLayoutManager(
                new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        cardAdapter = new UserCardAdapter(itemList);
        // The listener gets a card index and an entry index, and both follow the order in
        // initData. Card 0 holds home page, collect and browse record. Card 1 holds about,
        // feedback, clear cache and log out. For example, (1, 3) calls exitAccount, and indices
        // outside these cases do nothing.
        cardAdapter.setListener((parentPars, childPars) -> {
            if (parentPars == 0) {
                if (childPars == 0) {
                    jumpActivity(UserCenterActivity.class);
                } else if (childPars == 1) {
                    jumpActivity(CollectActivity.class);
                } else if (childPars == 2) {
                    startActivity(new Intent(getContext(), TopicRecordActivity.class));
                }
            } else if (parentPars == 1) {
                if (childPars == 0) {
                    startActivity(new Intent(getContext(), AboutActivity.class));
                } else if (childPars == 1) {
                    jumpActivity(FeedbackActivity.class);
                } else if (childPars == 2) {
                    clearCache(getContext());
                } else if (childPars == 3) {
                    exitAccount();
                }
            }
        });
        recyclerView.setAdapter(cardAdapter);
        // Converts 20dp to pixels so the decoration's spacing is the same across screen densities.
        final int space = ScreenUtils.dp2px(getContext(), 20);
        recyclerView.addItemDecoration(new SpaceLinearDecoration(0, space));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_main_user;
    }

    // 退出登录
    private void exitAccount() {
        // Only a logged-in user gets the confirmation dialog; otherwise a toast says there is no
        // login.
        if (SyAccount.hasLogin()) {
            final AlertDialog dialog = new AlertDialog();
            Bundle bundle = new Bundle();
            bundle.putString("content", "是否确认退出登录");
            dialog.setArguments(bundle);
            dialog.setDialogListener(hasConfirm -> {
                if (hasConfirm) {
                    // The event is posted before SyAccount.exit(). While this fragment is
                    // registered, onLoginEvent receives it on the main thread and takes its
                    // not-successful branch to reset the header.
                    EventBus.getDefault().post(new LoginEvent(5, "帐号退出登录"));
                    SyAccount.exit();
                }
            });
            dialog.show(getChildFragmentManager(), AlertDialog.class.getSimpleName());
        } else {
            SyToast.show(getContext(), "还没有登录哦");
        }
    }

    // 清除缓存
    private void clearCache(Context context) {
        final AlertDialog dialog = new AlertDialog();
        Bundle bundle = new Bundle();
        bundle.putString("content", "是否确认清除缓存");
        dialog.setArguments(bundle);
        dialog.setDialogListener(hasConfirm -> {
            if (hasConfirm) {
                // The loading dialog is shown on the confirming thread before the background work
                // starts, and onCompleted dismisses it.
                final MuLoading muLoading = new MuLoading(getContext(), "正在清理...");
                muLoading.show();
                SyExecutor.getInstance().execute(5, new SyExecutor.Callable<Runnable>() {
                    @Override
                    public Runnable onBackground() {
                        CacheUtils.clearCache();
                        try {
                            // Adds a fixed one-second delay after clearing, so the loading dialog
                            // stays up at least that long. An interrupt only prints the trace and
                            // moves on.
                            Thread.sleep(1000);
                        } catch (InterruptedException ignored) {
                            ignored.printStackTrace();
                        }
                        // No result is needed, so null is returned and onCompleted ignores its
                        // argument.
                        return null;
                    }

                    @Override
                    public void onCompleted(Runnable runnable) {
                        muLoading.dismiss();
                        showToast("清理完成", true);
                    }
                });
            }
        });
        dialog.show(getChildFragmentManager(), AlertDialog.class.getSimpleName());
    }

    @Override
    protected void initData() {
        // Entry order here sets the child indices used by the card listener. The capacity hints of
        // 3 and 4 match each card's entry count.
        List<IconItem> tempList = new ArrayList<>(3);
        tempList.add(new IconItem(R.drawable.user_btn_forum_center, "个人主页"));
        tempList.add(new IconItem(R.drawable.user_btn_forum_collect, "收藏"));
        tempList.add(new IconItem(R.drawable.user_btn_browser_record, "浏览记录"));
        itemList.add(new CardItem(R.drawable.user_ic_community, getString(R.string.community), tempList));
        tempList = new ArrayList<>(4);
        tempList.add(new IconItem(R.drawable.user_btn_about_us, "关于我们"));
        tempList.add(new IconItem(R.drawable.user_btn_feedback, "意见反馈"));
        tempList.add(new IconItem(R.drawable.user_btn_clear_cache, "清除缓存"));
        tempList.add(new IconItem(R.drawable.user_btn_exit_account, "登出账号"));
        itemList.add(new CardItem(R.drawable.user_ic_other, getString(R.string.other), tempList));
        // 加载适配器
        cardAdapter.notifyItemRangeInserted(0, 2);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // Tapping the header opens login only while it is clickable. loadEmptyUser enables that
        // and loadUserInfo disables it once a user is shown.
        if (id == R.id.box_user) {
            startActivity(new Intent(getContext(), LoginActivity.class));
        } else if (id == R.id.tv_info) {
            jumpActivity(FollowManageActivity.class);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop limits login events to the time the
        // fragment is started, and keeps the two calls paired.
        EventBus.getDefault().register(this);
        // Runs on every start, so the header is refetched or reset each time the screen comes back
        // into view.
        if (SyAccount.hasLogin()) {
            final String userId = SyAccount.getUserId(getContext());
            mPresenter.getUserFanInfos(userId);
        } else {
            loadEmptyUser();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    // 加载空的用户界面
    private void loadEmptyUser() {
        tvUsername.setText(R.string.click_to_login);
        ivAvatar.setImageResource(Avatar.get());
        tvSign.setText(R.string.login_to_unlock);
        // The follow/fan line is cleared and hidden, which also removes its tap target to
        // FollowManageActivity while logged out.
        tvInfo.setText(null);
        tvInfo.setVisibility(View.GONE);
        userBox.setClickable(true);
    }

    @Override
    public void loadUserInfo(SyUser syUser, boolean hasLogin) {
        // When hasLogin is false the header is left as it was.
        if (hasLogin) {
            tvUsername.setText(syUser.getNickName());
            ivAvatar.setImageResource(Avatar.get(syUser.getAvatar()));
            String sign = syUser.getSignature();
            // Only a null signature falls back to default_sign; an empty string is shown as is.
            tvSign.setText(sign == null ? getString(R.string.default_sign) : sign);
            // For example, a focus of 12 and a fans count of 3 render as "12关注  3粉丝".
            tvInfo.setText(String.format("%s关注  %s粉丝", syUser.getFocus(), syUser.getFansCount()));
            tvInfo.setVisibility(View.VISIBLE);
            userBox.setClickable(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent loginEvent) {
        final int errorCode = loginEvent.getErrorCode();
        if (loginEvent.isSuccessful()) {
            // 授权登录成功
            // 获取登录信息
            final UserInfo userInfo = loginEvent.getUserInfo();
            // On success the user id comes from the event's UserInfo rather than from SyAccount.
            mPresenter.getUserFanInfos(userInfo.getUserId());
        } else {
            // 授权登录失败，重置用户信息
            loadEmptyUser();
            // The toast shows only for exit events, and it passes whether errorCode is positive as
            // showToast's second argument.
            if (loginEvent.isExitAccount()) {
                showToast(loginEvent.getErrorDesc(), errorCode > 0);
            }
        }
    }
}
