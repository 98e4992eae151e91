/*
 * Recomputes whether the swipe container is enabled on every scroll callback, based on the list's
 * scroll position.
 */
package com.renvidex.home;

import android.widget.AbsListView;
import android.widget.ListView;

class TicketsScrollListener implements AbsListView.OnScrollListener
{
    final EventTickets tickets;

  TicketsScrollListener(EventTickets tickets)
    {
        this.tickets = tickets;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        ListView listView = tickets.listView;
        // Stays false when the list view is null or has no children, which leaves refresh
        // disabled.
        boolean enable = false;
        // pull-to-refresh is only enabled while the first row sits exactly at the top
        if (listView != null && tickets.listView.getChildCount() > 0)
        {
            boolean firstItemVisible = tickets.listView.getFirstVisiblePosition() == 0;
            // Both checks are needed: position 0 can be partly scrolled off, and a first row with
            // top -30 keeps refresh off.
            boolean topOfFirstItemVisible = tickets.listView.getChildAt(0).getTop() == 0;
            enable = firstItemVisible && topOfFirstItemVisible;
        }
        tickets.swipeContainer.setEnabled(enable);
    }
}
