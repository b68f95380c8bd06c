package com.rallenor.club.app.common.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing for a vertical GridLayoutManager, in pixels: colSpace between columns, rowSpace between
 * rows, and left/top/right/bottom around the whole grid. Every column keeps the same width.
 */
public class SpaceGridDecoration extends RecyclerView.ItemDecoration {
    private final int colSpace;
    private final int rowSpace;
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    /**
     * Column and row gaps plus extraTop above the first row.
     */
    public SpaceGridDecoration(int colSpace, int rowSpace, int extraTop) {
        this(colSpace, rowSpace, 0, extraTop, 0, 0);
    }

    public SpaceGridDecoration(int colSpace, int rowSpace, int left, int top, int right, int bottom) {
        this.colSpace = colSpace;
        this.rowSpace = rowSpace;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) return;
        int spanCount = 1;
        int column = 0;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
            spanCount = manager.getSpanCount();
            column = manager.getSpanSizeLookup().getSpanIndex(position, spanCount);
        }
        int row = position / spanCount;
        int lastRow = (state.getItemCount() - 1) / spanCount;

        // Each item takes an equal share of all horizontal space, e.g. 3 columns with 10px edges
        // and 10px gaps give 40 / 3 px per item.
        float share = (left + right + (spanCount - 1) * colSpace) / (float) spanCount;
        float itemLeft = left + column * (colSpace - share);
        outRect.left = Math.round(itemLeft);
        outRect.right = Math.round(share - itemLeft);

        outRect.top = row == 0 ? top : rowSpace;
        if (row == lastRow) outRect.bottom = bottom;
    }
}
