/*
 * Gives each item the same top offset, the first item included, and nothing below, so there is no
 * space after the last item.
 */
package com.rallenor.club.app.common.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A space of top pixels above every item.
 */
public class SpaceTopDecoration extends RecyclerView.ItemDecoration {
    private final int top;

    public SpaceTopDecoration(int top) {
        this.top = top;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.top = top;
    }
}
