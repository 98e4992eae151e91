/*
 * On click, loads the order on the owning ViewMyTicket, preferring a non-empty orderId intent
 * extra, which is first stored into ticket.orderId before fetchOrder runs.
 */
package com.renvidex.myTickets;

import android.view.View;

class OrderIdClickListener implements View.OnClickListener {

    final ViewMyTicket ticket;

    OrderIdClickListener(ViewMyTicket ticket) {
        this.ticket = ticket;
    }

    public void onClick(View v) {
        try {
            // When extras exist but hold no non-empty orderId, nothing is fetched, even if
            // ticket.orderId is already set.
            if (ticket.getIntent().getExtras() != null) {
                if (ticket.getIntent().getExtras().getString("orderId") != null &&
                        ticket.getIntent().getExtras().getString("orderId").length() > 0) {
                    ticket.orderId = ticket.getIntent().getExtras().getString("orderId");
                    ticket.fetchOrder();
                }
            } else {
                // Without any extras, the orderId already stored on the activity is used; an
                // exception here is printed and swallowed.
                if (!ticket.orderId.isEmpty()
                        && ticket.orderId.length() > 0)
                    ticket.fetchOrder();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
