/*
 * Immutable pair of an image resource id, returned by getImageRes, and a content string.
 */
package com.rallenor.club.app.common.item;

public class IconItem {
    private final int resId;
    private final String content;

    public IconItem(int id, String content) {
        this.resId = id;
        this.content = content;
    }

    public int getImageRes() {
        return resId;
    }

    public String getContent() {
        return content;
    }
}
