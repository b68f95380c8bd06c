/*
 * Holds one row of a settings list. The constructor used fixes an unchangeable type code: 1 name
 * only, 2 with icon, 3 with checked state, 32 checked state through the three-argument overload,
 * and 4 with a play or notify mode. That code decides which other fields carry data.
 */
package com.rallenor.club.app.settings.item;

import android.graphics.drawable.Drawable;

import com.rallenor.club.common.persistence.entity.NotifyMode;
import com.rallenor.club.common.persistence.entity.PlayMode;

public class SettingsItem {
    private final String name;
    private Drawable icon;
    private boolean checked;
    /**
     * Only one of playMode and notifyMode is filled by the type 4 constructors; the other stays
     * null.
     */
    private PlayMode playMode;
    private NotifyMode notifyMode;
    private final int type;
    /**
     * Display text of the current mode, kept in step with it by the mode constructors and setters.
     */
    private String value;

    public SettingsItem(String name) {
        this.name = name;
        this.type = 1;
    }

    public SettingsItem(String name, Drawable icon) {
        this.name = name;
        this.icon = icon;
        this.type = 2;
    }

    public SettingsItem(String name, boolean checked) {
        this.name = name;
        this.checked = checked;
        this.type = 3;
    }

    public SettingsItem(String name, boolean checked, boolean isGrid) {
        this.name = name;
        this.checked = checked;
        this.type = 32;
    }

    /**
     * playMode must not be null, since its description is read at once.
     */
    public SettingsItem(String name, PlayMode playMode) {
        this.name = name;
        this.playMode = playMode;
        this.value = playMode.getDesc();
        this.type = 4;
    }

    public SettingsItem(String name, NotifyMode notifyMode) {
        this.name = name;
        this.notifyMode = notifyMode;
        this.value = notifyMode.getDesc();
        this.type = 4;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public Drawable getIcon() {
        return icon;
    }

    public PlayMode getPlayMode() {
        return playMode;
    }

    public NotifyMode getNotifyMode() {
        return notifyMode;
    }

    public String getValue() {
        return value;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Also updates value, so the row shows the new mode's description.
     */
    public void setPlayMode(PlayMode playMode) {
        this.playMode = playMode;
        this.value = playMode.getDesc();
    }

    public void setNotifyMode(NotifyMode notifyMode) {
        this.notifyMode = notifyMode;
        this.value = notifyMode.getDesc();
    }
}
