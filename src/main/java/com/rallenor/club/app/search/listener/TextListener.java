package com.rallenor.club.app.search.listener;

/**
 * Called with the keyword of a tapped text entry.
 */
public interface TextListener {
    /**
     * 文本条目点击
     *
     * @param keyword 关键字
     */
    void onTextClick(String keyword);
}
