/*
 * Runs a horizontal tab bar. After inflation it collects its BottomBarItem children, wires each
 * click to setCurrentItem and marks the current item selected. setCurrentItem moves the selected
 * state and reports each valid call to the listener with the old and new positions.
 */
package com.rallenor.club.view.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom tab bar holding BottomBarItem children (in the manner of chaychan's BottomBarLayout).
 * Item 0 starts selected. The listener hears every selection, a reselection too, when the previous
 * and current positions are the same.
 */
public class BottomBarLayout extends LinearLayout {
    private final List<BottomBarItem> mItems = new ArrayList<>();
    private int mCurrentItem;
    private OnItemSelectedListener mOnItemSelectedListener;

    public BottomBarLayout(Context context) {
        this(context, null);
    }

    public BottomBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mItems.clear();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof BottomBarItem) {
                BottomBarItem item = (BottomBarItem) child;
                // Positions count items only, so other child views placed between them do not
                // shift the indexes.
                final int position = mItems.size();
                mItems.add(item);
                item.setOnClickListener(v -> setCurrentItem(position));
            }
        }
        // The check skips selection when no BottomBarItem child was found.
        if (mCurrentItem < mItems.size()) {
            mItems.get(mCurrentItem).setStatus(true);
        }
    }

    /**
     * Selects the item and calls the listener, also when it is already selected.
     */
    public void setCurrentItem(int currentItem) {
        // Positions outside the items are ignored without calling the listener.
        if (currentItem < 0 || currentItem >= mItems.size()) return;
        int previous = mCurrentItem;
        // On a reselection the items' states are left untouched.
        if (previous != currentItem) {
            mItems.get(previous).setStatus(false);
            mItems.get(currentItem).setStatus(true);
            mCurrentItem = currentItem;
        }
        if (mOnItemSelectedListener != null) {
            mOnItemSelectedListener.onItemSelected(mItems.get(currentItem), previous, currentItem);
        }
    }

    public BottomBarItem getBottomItem(int position) {
        // ArrayList.get throws IndexOutOfBoundsException for a position outside the items, and
        // setUnread behaves the same way.
        return mItems.get(position);
    }

    public void setUnread(int position, int unreadNum) {
        mItems.get(position).setUnreadNum(unreadNum);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.mOnItemSelectedListener = listener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition);
    }
}
