/*
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk), whose served build needs native libraries: the message of a
 * Weibo share.
 */
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public WebpageObject mediaObject;
}
