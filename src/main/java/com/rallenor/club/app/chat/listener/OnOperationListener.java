/*
 * Receives panel actions: text to send, a chosen emoji, or a menu type.
 */
package com.rallenor.club.app.chat.listener;

import com.rallenor.club.app.chat.bean.Emojicon;

public interface OnOperationListener {
    void send(String content);

    void selectEmoji(Emojicon emojicon);

    void selectFun(int type);
}
