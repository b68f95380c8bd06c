package com.rallenor.club.app.login.listener;

/**
 * Receives the url of a tapped protocol link (see ProtocolSpan).
 */
public interface LinkListener {
    /**
     * 协议链接点击
     *
     * @param url 链接地址
     */
    void onClick(String url);
}
