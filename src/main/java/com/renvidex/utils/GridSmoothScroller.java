/*
 * A smooth scroller for FixedGridLayoutManager that points the scroll from the first visible item
 * toward a target index. It uses the manager's row and column lookups and its decorated child
 * size.
 */
package com.renvidex.utils;

import android.content.Context;
import android.graphics.PointF;

import androidx.recyclerview.widget.LinearSmoothScroller;

class GridSmoothScroller extends LinearSmoothScroller {

    final FixedGridLayoutManager layoutManager;

    GridSmoothScroller(FixedGridLayoutManager layoutManager, Context context) {
        super(context);

        this.layoutManager = layoutManager;
    }

    @Override
    public PointF computeScrollVectorForPosition(int i) {
        // Example: first visible item in row 0, column 0, and target in row 2, column 1, with
        // 100×80 children, gives the vector (100, 160).
        int rowDiff = layoutManager.getRowOfIndex(i) - layoutManager.getRowOfIndex(layoutManager.firstVisiblePosition);
        int colDiff = layoutManager.getColumnOfIndex(i) - layoutManager.getColumnOfIndex(layoutManager.firstVisiblePosition);
        return new PointF(colDiff * layoutManager.decoratedChildWidth, rowDiff * layoutManager.decoratedChildHeight);
    }
}
