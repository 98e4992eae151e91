package com.renvidex.home;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class HomeRefreshListener implements SwipeRefreshLayout.b_2 {

    private final HomeScreenFrag frag;

    HomeRefreshListener(HomeScreenFrag frag) {
        this.frag = frag;
    }

    @Override
    public void a() {

        // A swipe passes the "GETREQUEST" and "GETARRAYREQUEST" tags to the shared queue; no new
        // load is started here.
        Renvidex.getInstance().getRequestQueue()
                .a("GETREQUEST");
        Renvidex.getInstance().getRequestQueue()
                .a("GETARRAYREQUEST");
    }
}
