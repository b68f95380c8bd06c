/*
 * Fragment that keeps the current user id in step with login state. accountUpdate sets it from the
 * socket session or the stored account, or clears it. A LoginEvent posted while the fragment is
 * started does the same. Subclasses react by overriding initUser, initAccount and exitAccount.
 */
package com.rallenor.club.app.base;

import com.rallenor.club.common.persistence.SyAccount;
import com.rallenor.club.common.persistence.SyUserInfo;
import com.rallenor.club.common.socket.SocketManager;
import com.rallenor.club.common.socket.event.LoginEvent;

import io.tpf.game.client.msg.proto.UserInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class MvpUserFragment<Presenter extends BasePresenter<?>> extends BaseFragment {
    protected Presenter mPresenter;

    private String mUserId;

    /**
     * Starts true; accountUpdate clears it and onStop sets it again. The first refresh comes from
     * initData, so the first onStart skips it; each restart after a stop refreshes.
     */
    private boolean needUpdate = true;

    @Override
    protected void initData() {
        accountUpdate();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        if (needUpdate) accountUpdate();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        needUpdate = true;
    }

    @Override
    public void onDestroyView() {
        if (mPresenter.isViewAttached()) mPresenter.detachView();
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        if (event.isSuccessful()) initUser(event.getUserInfo());
        else exitAccount();
    }

    private void accountUpdate() {
        // The socket session takes precedence over the stored account; the id is cleared only when
        // neither reports a login.
        if (SocketManager.getInstance().hasLogin()) {
            initUser(SyUserInfo.load());
        } else if (SyAccount.hasLogin()) {
            initAccount(SyAccount.getUserId(getContext()));
        } else {
            exitAccount();
        }

        needUpdate = false;
    }

    protected void initUser(UserInfo userInfo) {
        initAccount(userInfo.getUserId());
    }

    /**
     * mUserId is only written here and in exitAccount, so an override that skips super leaves
     * getUserId stale.
     */
    protected void initAccount(String userId) {
        mUserId = userId;
    }

    protected void exitAccount() {
        mUserId = null;
    }

    protected String getUserId() {
        return mUserId;
    }
}
