/*
 * Reloads the tickets when the user swipes the refresh layout down, by calling
 * MyTicketsFragment.loadTickets.
 */
package com.renvidex.myTickets;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class MyTicketsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final MyTicketsFragment fragment;

    MyTicketsRefreshListener(MyTicketsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadTickets();
    }
}
