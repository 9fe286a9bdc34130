/*
 * Converts a spacing in dp to pixels once, at construction, and gives every cell the same inset of
 * half of it on all four sides. Two neighbouring cells therefore sit a full spacing apart, while
 * the grid's outer edges get only half.
 */
package com.ixlerel.dev637521.app863157;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * Spaces the grid's cells: each cell gets half the spacing on every side.
 */
final class SpacingDecoration extends RecyclerView.ItemDecoration {

    private final int halfSpacing;

    SpacingDecoration(Context context, float spacingDp) {
        // The cast truncates the pixel value before the integer halving. For example, 3 dp at
        // density 1.5 is 4.5 px, cast to 4 and halved to 2; an odd pixel count loses one, as 5 px
        // gives 2.
        halfSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacingDp,
                context.getResources().getDisplayMetrics()) / 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(halfSpacing, halfSpacing, halfSpacing, halfSpacing);
    }

}
