/*
 * Callback reporting a click on the item at a position.
 */
package com.rallenor.club.app.common.listener;

public interface ItemListener {
    void onItemClick(int position);
}
