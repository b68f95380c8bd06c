/*
 * Callback a host implements to flip its manage mode and report whether editing is now on.
 */
package com.rallenor.club.app.user.listener;

public interface CollectListener {

    /**
     * 切换管理状态
     * @return 当前是否为可编辑状态
     */
    boolean onToggleManage();
}
