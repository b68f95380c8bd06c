/*
 * Detects the soft keyboard opening and closing from layout changes of a window's decor view, and
 * tells the registered listeners. The constructor registers the helper with the view tree
 * observer, so onGlobalLayout runs after each layout pass. The opened flag holds the last reported
 * state, so listeners hear only transitions.
 */
package com.rallenor.club.tool;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 监听软键盘的打开与关闭
 */
public class SoftKeyboardHelper implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Listeners are called in the order they were added.
     */
    private final List<SoftKeyboardStateListener> listeners = new ArrayList<>();
    private final View decorView;
    private boolean opened;

    public SoftKeyboardHelper(View decorView) {
        this.decorView = decorView;
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        // The keyboard counts as open while it hides more than a third of the root view, as in
        // TopicEditorActivity. Each listener call happens once per change.
        int rootHeight = decorView.getRootView().getHeight();
        // This is the root height minus the visible frame height. With a root of 2400 px and a
        // visible frame of 1500 px it is 900, which is above 2400 / 3 = 800, so the keyboard
        // counts as open.
        int keyboardHeight = rootHeight - rect.height();
        if (!opened && keyboardHeight > rootHeight / 3) {
            opened = true;
            for (SoftKeyboardStateListener listener : listeners) {
                listener.onSoftKeyboardOpened(keyboardHeight);
            }
        } else if (opened && keyboardHeight <= rootHeight / 3) {
            opened = false;
            for (SoftKeyboardStateListener listener : listeners) {
                listener.onSoftKeyboardClosed();
            }
        }
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.add(listener);
    }

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }
}
