package com.rallenor.club.view.tab.adapter;

import com.rallenor.club.view.tab.child.ITabView;

/**
 * TabAdapter whose tabs have no icon unless getIcon is overridden.
 */
public abstract class SimpleTabAdapter implements TabAdapter {

    @Override
    public ITabView.TabIcon getIcon(int position) {
        return null;
    }
}
