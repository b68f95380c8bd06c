package com.rallenor.club.app.common.listener;

/**
 * Click callback that carries two indices, the outer row and the child within it.
 */
public interface Item2Listener {
    void onItemClick(int groupPosition, int childPosition);
}
