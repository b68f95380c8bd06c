/*
 * Describes one profile row: a display name plus either text content or an int resource id, tagged
 * with a type code that the constructors set.
 */
package com.rallenor.club.app.user.bean;

public class ProfileItem {

    private final int type;
    private final String name;
    private String Content;
    private int resId;

    /**
     * Defaults the type code to 20 for text rows.
     */
    public ProfileItem(String name, String content) {
        this.type = 20;
        this.name = name;
        this.Content = content;
    }

    public ProfileItem(int type, String name, String content) {
        this.type = type;
        this.name = name;
        this.Content = content;
    }

    /**
     * Uses type code 21 and leaves content null for resource rows.
     */
    public ProfileItem(String name, int resId) {
        this.type = 21;
        this.name = name;
        this.resId = resId;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return Content;
    }

    public int getResId() {
        return resId;
    }

    public void setContent(String content) {
        Content = content;
    }
}
