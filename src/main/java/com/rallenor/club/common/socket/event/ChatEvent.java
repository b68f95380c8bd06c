/*
 * Chat result for one client id. The success constructor stores the content with code 0, while the
 * error constructor keeps the code and description and leaves content null.
 */
package com.rallenor.club.common.socket.event;

public class ChatEvent extends BaseEvent {

    private int clientId;
    private String content;

    public ChatEvent(int clientId, String content) {
        super(0, null);
        this.clientId = clientId;
        this.content = content;
    }

    public ChatEvent(int clientId, int errorCode, String errorDesc) {
        super(errorCode, errorDesc);
        this.clientId = clientId;
    }

    public int getClientId() {
        return clientId;
    }

    public String getContent() {
        return content;
    }

}
