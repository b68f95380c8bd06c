package com.rallenor.club.app.common.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing for a LinearLayoutManager list, in pixels.
 * <ul>
 * <li>(space): only a gap of space between neighbouring items.</li>
 * <li>(leftRight, topBottom): every item gets leftRight on its left and topBottom above and below
 * (vertical list: left and right, top, and below the last one; horizontal list: left, top and
 * bottom, and right of the last one).</li>
 * <li>(leftRight, topBottom, lastSpace): as above, with lastSpace after the last item instead.</li>
 * </ul>
 */
public class SpaceLinearDecoration extends RecyclerView.ItemDecoration {
    private final boolean onlyBetween;
    private final int leftRight;
    private final int topBottom;
    // after the last item (below it in a vertical list, right of it in a horizontal one)
    private final int lastSpace;
    // the two-argument form uses the gap of its own direction
    private final boolean lastAsGap;

    public SpaceLinearDecoration(int space) {
        this.onlyBetween = true;
        this.leftRight = space;
        this.topBottom = space;
        this.lastSpace = 0;
        this.lastAsGap = false;
    }

    public SpaceLinearDecoration(int leftRight, int topBottom) {
        this.onlyBetween = false;
        this.leftRight = leftRight;
        this.topBottom = topBottom;
        this.lastSpace = 0;
        this.lastAsGap = true;
    }

    public SpaceLinearDecoration(int leftRight, int topBottom, int lastSpace) {
        this.onlyBetween = false;
        this.leftRight = leftRight;
        this.topBottom = topBottom;
        this.lastSpace = lastSpace;
        this.lastAsGap = false;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) return;
        boolean vertical = !(parent.getLayoutManager() instanceof LinearLayoutManager)
                || ((LinearLayoutManager) parent.getLayoutManager()).getOrientation() == RecyclerView.VERTICAL;
        boolean last = position == state.getItemCount() - 1;

        if (onlyBetween) {
            if (position > 0) {
                if (vertical) outRect.top = topBottom;
                else outRect.left = leftRight;
            }
            return;
        }

        if (vertical) {
            outRect.left = leftRight;
            outRect.right = leftRight;
            outRect.top = topBottom;
            if (last) outRect.bottom = lastAsGap ? topBottom : lastSpace;
        } else {
            outRect.left = leftRight;
            outRect.top = topBottom;
            outRect.bottom = topBottom;
            if (last) outRect.right = lastAsGap ? leftRight : lastSpace;
        }
    }
}
