package com.renvidex.home;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class HomeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final HomeScreenFrag frag;

    HomeRefreshListener(HomeScreenFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onRefresh() {

        // A swipe cancels the "GETREQUEST" and "GETARRAYREQUEST" requests of the shared queue,
        // then reloads every section from the first.
        Renvidex.getInstance().getRequestQueue()
                .cancelAll("GETREQUEST");
        Renvidex.getInstance().getRequestQueue()
                .cancelAll("GETARRAYREQUEST");
        frag.loadSections();
    }
}
