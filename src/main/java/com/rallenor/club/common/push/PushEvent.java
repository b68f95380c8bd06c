/*
 * Immutable value carrying a badge count for push handling.
 */
package com.rallenor.club.common.push;

/**
 * @description: push
 */
public class PushEvent {
    private final int badgeCount;

    public PushEvent(int badgeCount) {
        this.badgeCount = badgeCount;
    }

    public int getBadgeCount() {
        return badgeCount;
    }
}
