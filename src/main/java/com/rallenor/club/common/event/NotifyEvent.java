package com.rallenor.club.common.event;

import com.rallenor.club.common.socket.SocketConstant;

/**
 * A server notify (msgId, content). The no-arg form tells the subscribers that the unread
 * notices were read.
 */
public class NotifyEvent {
    private final String msgId;
    private final String content;
    private final boolean clear;

    public NotifyEvent() {
        // Cleared notices count as the notify kind, the one the badges follow.
        this.msgId = SocketConstant.NOTIFY_MSG;
        this.content = null;
        this.clear = true;
    }

    public NotifyEvent(String msgId, String content) {
        this.msgId = msgId;
        this.content = content;
        this.clear = false;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getContent() {
        return content;
    }

    public boolean isClear() {
        return clear;
    }
}
