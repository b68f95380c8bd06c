/*
 * Declares the callback that hands a clicked tab's name to its listener.
 */
package com.rallenor.club.app.atlas.listener;

/**
 * 点击tabLayout 监听器
 */
public interface TabListener {

    void onTabClick(String tabName);
}
