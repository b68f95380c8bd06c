package com.rallenor.club.app.user.listener;

/**
 * Callback from a collection fragment to its host, fired whenever the fragment's checkbox state
 * changes.
 */
public interface CollFragListener {

    /**
     * 复选框状态发生改变时调用
     *
     * @param checked 状态
     */
    void onCheckChanged(boolean checked);
}
