package com.rallenor.club.app.common.listener;

/**
 * Click callback that carries two indices, position and pos2.
 */
public interface Item2Listener {
    void onItemClick(int position, int pos2);
}
