/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): a plain stand-in of the WeChat sign-in and share service.
 * The request to send a message to a chat (WXSceneSession) or to the moments (WXSceneTimeline).
 */
package com.tencent.mm.opensdk.modelmsg;

public final class SendMessageToWX {
    private SendMessageToWX() {
    }

    public static class Req {
        public static final int WXSceneSession = 0;
        public static final int WXSceneTimeline = 1;

        public String transaction;
        public WXMediaMessage message;
        public int scene;
    }
}
