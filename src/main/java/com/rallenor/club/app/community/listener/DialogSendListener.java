package com.rallenor.club.app.community.listener;

/**
 * 回复弹窗点击发送回调
 */
public interface DialogSendListener {

    /**
     * 点击发送事件
     * @param content 输入框文字
     * @param showEmoji true表示正在输入emoji表情
     */
    void backInput(String content, boolean showEmoji);

}
