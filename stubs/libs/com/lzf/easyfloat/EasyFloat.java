/*
 * Stand-in for EasyFloat (com.lzf.easyfloat), which no registry serves: an in-app float. The float layout is
 * added on top of the activity's content FrameLayout at the given gravity, moved by the offsets. The static
 * show/hide/dismiss act on the float made last.
 */
package com.lzf.easyfloat;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

public class EasyFloat {
    private static final Map<Activity, View> FLOATS = new WeakHashMap<>();
    private static WeakReference<View> last = new WeakReference<>(null);

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static void show() {
        View view = last.get();
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void hide() {
        View view = last.get();
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public static void dismiss() {
        View view = last.get();
        if (view != null) {
            remove(view);
            FLOATS.values().remove(view);
            last = new WeakReference<>(null);
        }
    }

    public static View getFloatView(Activity activity) {
        return FLOATS.get(activity);
    }

    private static void remove(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public static class Builder {
        private final Activity activity;
        private int gravity = Gravity.TOP | Gravity.START;
        private int offsetX;
        private int offsetY;
        private int layoutId;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setGravity(int gravity, int offsetX, int offsetY) {
            this.gravity = gravity;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            return this;
        }

        public Builder setLayout(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        /**
         * Creates the float, replacing an earlier one of the same activity.
         */
        public void show() {
            FrameLayout content = activity.findViewById(android.R.id.content);
            View old = FLOATS.remove(activity);
            if (old != null) {
                remove(old);
            }
            View view = LayoutInflater.from(activity).inflate(layoutId, content, false);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(lp.width, lp.height, gravity);
            view.setTranslationX(offsetX);
            view.setTranslationY(offsetY);
            // The float has no touch handling here, so it cannot be dragged, whereas EasyFloat
            // floats are draggable by default.
            content.addView(view, params);
            FLOATS.put(activity, view);
            last = new WeakReference<>(view);
        }
    }
}
