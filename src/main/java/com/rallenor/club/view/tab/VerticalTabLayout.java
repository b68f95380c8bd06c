/*
 * Builds a scrollable column of fixed-height tabs from a TabAdapter and keeps at most one tab
 * checked. setTabAdapter clears the strip and creates one TabView per position, and addTab checks
 * the first tab it adds because mSelectedTab was just reset to null. A tap on a tab resolves the
 * tab's current index and passes it to setTabSelected. If the tab changed, that method moves the
 * check to the new tab and scrolls it to the centre. It then notifies every registered listener,
 * calling onTabReselected instead of onTabSelected when the tapped tab was already checked.
 */
package com.rallenor.club.view.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.rallenor.club.utils.ScreenUtils;
import com.rallenor.club.view.tab.adapter.TabAdapter;
import com.rallenor.club.view.tab.child.TabView;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling column of tabs (after q.rorbin's VerticalTabLayout). The first tab starts checked;
 * a tap checks its tab and tells the listeners.
 */
public class VerticalTabLayout extends ScrollView {
    /**
     * Converted to pixels once in the constructor, and every tab is added with exactly that
     * height.
     */
    private static final int TAB_HEIGHT_DP = 50;

    /**
     * A ScrollView holds a single child, so all tabs are stacked in this vertical strip.
     */
    private final LinearLayout mTabStrip;
    private final int mTabHeight;
    private final List<OnTabSelectedListener> mListeners = new ArrayList<>();
    /**
     * Null when the strip is empty; addTab uses null to decide that the next tab added becomes the
     * checked one.
     */
    private TabView mSelectedTab;

    public VerticalTabLayout(Context context) {
        this(context, null);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTabHeight = ScreenUtils.dp2px(context, TAB_HEIGHT_DP);
        // Fill viewport stretches the strip to the full height when the tabs are too few to
        // scroll.
        setFillViewport(true);
        setVerticalScrollBarEnabled(false);
        mTabStrip = new LinearLayout(context);
        mTabStrip.setOrientation(LinearLayout.VERTICAL);
        addView(mTabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTabAdapter(TabAdapter adapter) {
        // Resetting the selection before adding means the first new tab is checked; a null or
        // empty adapter leaves no tabs and no selection.
        mTabStrip.removeAllViews();
        mSelectedTab = null;
        if (adapter == null) return;
        for (int i = 0; i < adapter.getCount(); i++) {
            TabView tab = new TabView(getContext());
            tab.setIcon(adapter.getIcon(i)).setTitle(adapter.getTitle(i));
            addTab(tab);
        }
    }

    private void addTab(TabView tab) {
        if (mSelectedTab == null) {
            tab.setChecked(true);
            mSelectedTab = tab;
        }
        // The index is looked up when the tap happens rather than captured here, so it always
        // matches the tab's current place in the strip.
        tab.setOnClickListener(v -> setTabSelected(mTabStrip.indexOfChild(v)));
        mTabStrip.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mTabHeight));
    }

    private void setTabSelected(int position) {
        TabView tab = getTabAt(position);
        if (tab == null) return;
        boolean reselected = tab == mSelectedTab;
        // Only a real change swaps the checks and scrolls, centring the tab: top 400, tab 50 high
        // and view 300 high scrolls to 400 - 125 = 275, and Math.max keeps tabs near the top from
        // asking for a negative scroll.
        if (!reselected) {
            if (mSelectedTab != null) mSelectedTab.setChecked(false);
            tab.setChecked(true);
            mSelectedTab = tab;
            // keep the checked tab in view
            smoothScrollTo(0, Math.max(0, tab.getTop() - (getHeight() - tab.getHeight()) / 2));
        }
        // Iterating a copy lets a listener add listeners during the callback without a
        // ConcurrentModificationException.
        for (OnTabSelectedListener listener : new ArrayList<>(mListeners)) {
            if (reselected) {
                listener.onTabReselected(tab, position);
            } else {
                listener.onTabSelected(tab, position);
            }
        }
    }

    public TabView getTabAt(int position) {
        // ViewGroup.getChildAt gives null for an index out of range, which setTabSelected checks.
        // The cast holds because addTab is the only place children are added.
        return (TabView) mTabStrip.getChildAt(position);
    }

    public int getTabCount() {
        return mTabStrip.getChildCount();
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        // Null is ignored; adding the same listener twice makes it be called twice.
        if (listener != null) mListeners.add(listener);
    }

    public interface OnTabSelectedListener {
        void onTabSelected(TabView tab, int position);

        /**
         * Called when the already-checked tab is tapped again; no checks change and no scroll
         * happens.
         */
        void onTabReselected(TabView tab, int position);
    }
}
