/*
 * Reserves a gap under each list item but the last and paints the divider into it. getItemOffsets
 * makes the space and onDraw fills it, and both use the same position test so they stay in step.
 */
package com.rallenor.club.app.common.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the drawable as a line below every item but the last, across the list's width. A colour
 * drawable has no height of its own, so it is 1px high.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;
    private final int height;

    public DividerDecoration(Drawable divider) {
        this.divider = divider;
        // A null drawable still leaves 1px gaps, but onDraw paints nothing into them.
        int h = divider == null ? 0 : divider.getIntrinsicHeight();
        this.height = h > 0 ? h : 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With 5 items only positions 0 to 3 get the gap. NO_POSITION marks a view whose adapter
        // position is gone, e.g. one being removed.
        if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
            outRect.bottom = height;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null) return;
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) continue;
            // The margin and the translation are added so the line stays under the item while the
            // item moves in an animation.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin
                    + Math.round(child.getTranslationY());
            divider.setBounds(left, top, right, top + height);
            divider.draw(c);
        }
    }
}
