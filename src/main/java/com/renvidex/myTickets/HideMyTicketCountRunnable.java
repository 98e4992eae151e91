/*
 * Hides the My Tickets counter text when run; MyTicketsScrollListener posts it 3000 ms after
 * scrolling goes idle.
 */
package com.renvidex.myTickets;

import android.view.View;

class HideMyTicketCountRunnable implements Runnable {

    final MyTicketsScrollListener scrollListener;

    HideMyTicketCountRunnable(MyTicketsScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void run() {
        scrollListener.fragment.ticketNoText.setVisibility(View.GONE);
    }
}
