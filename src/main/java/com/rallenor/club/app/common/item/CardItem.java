/*
 * Immutable card model of an image resource id, a title and a list of icon entries, kept as the
 * reference passed in.
 */
package com.rallenor.club.app.common.item;

import java.util.List;

public class CardItem {
    private final int resId;
    private final String title;
    private final List<IconItem> icons;

    public CardItem(int id, String title, List<IconItem> list) {
        resId = id;
        this.title = title;
        icons = list;
    }

    public int getResId() {
        return resId;
    }

    public String getTitle() {
        return title;
    }

    public List<IconItem> getIcons() {
        return icons;
    }
}
