/*
 * Reloads the tickets when the container's tap-to-retry is pressed.
 */
package com.renvidex.myTickets;

import android.view.View;

class MyTicketsRetryListener implements View.OnClickListener {

    final MyTicketsFragment fragment;

    MyTicketsRetryListener(MyTicketsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Any exception from loadTickets is printed rather than thrown out of the click handler.
        try {
            fragment.loadTickets();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
