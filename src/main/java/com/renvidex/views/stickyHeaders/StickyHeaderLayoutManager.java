package com.renvidex.views.stickyHeaders;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Vertical list layout for a StickyHeaderAdapter. After each layout and scroll it works out which
 * section is at the top of the list: that section's header, while it is on screen at or above
 * the top edge and its section is sticky, is STICKY; every other header on screen is NATURAL.
 * Each change of a header's state is reported to the OnHeaderStateChangeListener (the screens use
 * it to raise the stuck header with an elevation).
 */
public class StickyHeaderLayoutManager extends LinearLayoutManager {

    public enum HeaderState {
        /** The header sits in its natural place in the list. */
        NATURAL,
        /** The header is at the top edge, its section filling the list below it. */
        STICKY,
        /** The header is being pushed off the top by the next section. */
        TRAILING
    }

    public interface OnHeaderStateChangeListener {
        void onHeaderStateChanged(int adapterPosition, View headerView, HeaderState previousState, HeaderState newState);
    }

    private OnHeaderStateChangeListener headerStateListener;
    private final Map<Integer, HeaderState> headerStates = new HashMap<>();

    public StickyHeaderLayoutManager() {
        super(null, RecyclerView.VERTICAL, false);
    }

    public StickyHeaderLayoutManager(Context context) {
        super(context, RecyclerView.VERTICAL, false);
    }

    public void setHeaderPositionCallback(OnHeaderStateChangeListener listener) {
        this.headerStateListener = listener;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        if (state.didStructureChange())
            headerStates.clear();
        updateHeaderStates();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        updateHeaderStates();
        return scrolled;
    }

    private void updateHeaderStates() {
        if (getChildCount() == 0)
            return;
        View first = getChildAt(0);
        if (first == null)
            return;
        int firstPosition = getPosition(first);
        StickyHeaderAdapter adapter = null;
        View parent = (View) first.getParent();
        if (parent instanceof RecyclerView && ((RecyclerView) parent).getAdapter() instanceof StickyHeaderAdapter)
            adapter = (StickyHeaderAdapter) ((RecyclerView) parent).getAdapter();
        if (adapter == null)
            return;
        int topSection = adapter.getSectionForPosition(firstPosition);
        int topHeader = adapter.getHeaderPosition(topSection);
        int nextHeader = adapter.getHeaderPosition(topSection + 1);
        Set<Integer> seen = new HashSet<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int position = getPosition(child);
            if (!adapter.isHeaderPosition(position))
                continue;
            seen.add(position);
            HeaderState newState = HeaderState.NATURAL;
            if (position == topHeader && child.getTop() <= getPaddingTop() && adapter.isHeaderSticky(topSection)) {
                View next = nextHeader >= 0 ? findViewByPosition(nextHeader) : null;
                newState = (next != null && next.getTop() <= getPaddingTop() + child.getHeight()) ? HeaderState.TRAILING : HeaderState.STICKY;
            }
            HeaderState previous = headerStates.get(position);
            if (previous == null)
                previous = HeaderState.NATURAL;
            if (previous != newState || !headerStates.containsKey(position)) {
                headerStates.put(position, newState);
                if (headerStateListener != null)
                    headerStateListener.onHeaderStateChanged(position, child, previous, newState);
            }
        }
        headerStates.keySet().retainAll(seen);
    }
}
