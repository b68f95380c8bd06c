package com.rallenor.club.app.community.listener;

/**
 * 刷新回调接口
 */
public interface RefreshListener {

    /**
     * 刷新完成回调
     */
    void onRefreshFinish();

}
