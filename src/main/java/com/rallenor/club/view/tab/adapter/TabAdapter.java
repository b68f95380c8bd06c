package com.rallenor.club.view.tab.adapter;

import com.rallenor.club.view.tab.child.ITabView;

/**
 * Supplies the tabs of a VerticalTabLayout.
 */
public interface TabAdapter {
    int getCount();

    /**
     * @return the icon of the tab, or null for a title only
     */
    ITabView.TabIcon getIcon(int position);

    ITabView.TabTitle getTitle(int position);
}
