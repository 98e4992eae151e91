/*
 * Keeps its own pixel scroll offsets, and on every layout or scroll detaches all views, then
 * re-adds only the cells those offsets leave on screen. onLayoutChildren first measures item 0 to
 * fix the cell size that all scroll and position math relies on, then clamps the offsets and
 * fills.
 */
package com.renvidex.utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays items out in a grid with a fixed number of columns, every cell the size of the first item,
 * scrolling both vertically and horizontally. Only the cells on screen are attached.
 */
public class FixedGridLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Kept at least 1 by setTotalColumnCount, so the divisions below never divide by zero.
     */
    private int totalColumnCount = 1;

    /** Size of one cell, including its decorations; measured from the first item. */
    int decoratedChildWidth;
    int decoratedChildHeight;

    /** Adapter position of the top-left cell on screen. */
    int firstVisiblePosition;

    private int scrollX;
    private int scrollY;

    public FixedGridLayoutManager() {
    }

    public FixedGridLayoutManager(int columnCount) {
        setTotalColumnCount(columnCount);
    }

    public void setTotalColumnCount(int count) {
        totalColumnCount = Math.max(1, count);
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    /**
     * With 3 columns, position 7 is in row 2 and column 1.
     */
    int getRowOfIndex(int position) {
        return position / totalColumnCount;
    }

    int getColumnOfIndex(int position) {
        return position % totalColumnCount;
    }

    /**
     * Rounds up: 7 items in 3 columns give (7 + 2) / 3 = 3 rows.
     */
    private int getRowCount() {
        return (getItemCount() + totalColumnCount - 1) / totalColumnCount;
    }

    private int getContentWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int getContentHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /**
     * Uses the smaller of column count and item count, so 2 items in 3 columns of 100 px inside
     * 250 px of content give max(0, 200 - 250) = 0.
     */
    private int getMaxScrollX() {
        return Math.max(0, Math.min(totalColumnCount, getItemCount()) * decoratedChildWidth - getContentWidth());
    }

    private int getMaxScrollY() {
        return Math.max(0, getRowCount() * decoratedChildHeight - getContentHeight());
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            detachAndScrapAttachedViews(recycler);
            scrollX = 0;
            scrollY = 0;
            firstVisiblePosition = 0;
            return;
        }
        if (state.isPreLayout()) {
            return;
        }
        // Every cell takes the size of the first item.
        View sample = recycler.getViewForPosition(0);
        // The sample must be attached to be measured; it is scrapped again and can be reused by
        // fillVisibleCells.
        addView(sample);
        measureChildWithMargins(sample, 0, 0);
        decoratedChildWidth = getDecoratedMeasuredWidth(sample);
        decoratedChildHeight = getDecoratedMeasuredHeight(sample);
        detachAndScrapView(sample, recycler);

        // Clamped here because fewer items or a larger view can shrink the max scroll below the
        // current offset.
        scrollX = Math.min(scrollX, getMaxScrollX());
        scrollY = Math.min(scrollY, getMaxScrollY());
        fillVisibleCells(recycler);
    }

    private void fillVisibleCells(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        // A zero cell size would divide by zero below, so nothing is shown until a positive size
        // is measured.
        if (decoratedChildWidth <= 0 || decoratedChildHeight <= 0) {
            return;
        }
        // Example: 100 px rows, scrollY 250 and 250 px of content give rows 2 to 5, capped at the
        // last row.
        int firstRow = scrollY / decoratedChildHeight;
        int firstColumn = scrollX / decoratedChildWidth;
        int lastRow = Math.min(getRowCount() - 1, (scrollY + getContentHeight()) / decoratedChildHeight);
        int lastColumn = Math.min(totalColumnCount - 1, (scrollX + getContentWidth()) / decoratedChildWidth);
        firstVisiblePosition = firstRow * totalColumnCount + firstColumn;

        for (int row = firstRow; row <= lastRow; row++) {
            for (int column = firstColumn; column <= lastColumn; column++) {
                int position = row * totalColumnCount + column;
                // Only the last row can be short; break ends its columns, and any later row breaks
                // at once as well.
                if (position >= getItemCount()) {
                    break;
                }
                View child = recycler.getViewForPosition(position);
                addView(child);
                measureChildWithMargins(child, 0, 0);
                int left = getPaddingLeft() + column * decoratedChildWidth - scrollX;
                int top = getPaddingTop() + row * decoratedChildHeight - scrollY;
                layoutDecorated(child, left, top, left + decoratedChildWidth, top + decoratedChildHeight);
            }
        }
        // Views scrapped above and not reused go back to the pool.
        for (RecyclerView.ViewHolder holder : new java.util.ArrayList<>(recycler.getScrapList())) {
            // Iterates a copy because recycling a scrapped view takes it off the list being
            // walked.
            recycler.recycleView(holder.itemView);
        }
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Example: scrollY 40, max 50, dy 30 gives target 50 and returns 10; a result smaller than
        // dy tells RecyclerView the edge was reached.
        int target = Math.max(0, Math.min(getMaxScrollY(), scrollY + dy));
        int consumed = target - scrollY;
        if (consumed != 0) {
            scrollY = target;
            fillVisibleCells(recycler);
        }
        return consumed;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int target = Math.max(0, Math.min(getMaxScrollX(), scrollX + dx));
        int consumed = target - scrollX;
        if (consumed != 0) {
            scrollX = target;
            fillVisibleCells(recycler);
        }
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        // Puts the cell at the top-left, clamped; position 7 with 3 columns of 100 px cells asks
        // for scrollX 100 and scrollY 200.
        scrollX = Math.min(getMaxScrollX(), getColumnOfIndex(position) * decoratedChildWidth);
        scrollY = Math.min(getMaxScrollY(), getRowOfIndex(position) * decoratedChildHeight);
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Out-of-range positions are ignored; otherwise the scroll is handed to GridSmoothScroller
        // for this manager.
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        GridSmoothScroller scroller = new GridSmoothScroller(this, recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
