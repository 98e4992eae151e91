package com.renvidex.home;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class HomeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final HomeScreenFrag frag;

    HomeRefreshListener(HomeScreenFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onRefresh() {

        // A swipe passes the "GETREQUEST" and "GETARRAYREQUEST" tags to the shared queue; no new
        // load is started here.
        Renvidex.getInstance().getRequestQueue()
                .cancelAll("GETREQUEST");
        Renvidex.getInstance().getRequestQueue()
                .cancelAll("GETARRAYREQUEST");
    }
}
