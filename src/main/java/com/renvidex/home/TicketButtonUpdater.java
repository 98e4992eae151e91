/*
 * Runnable that puts the details fragment's bottom bar in one of two states, picked by the flag
 * given at construction, then animates the bar in.
 */
package com.renvidex.home;

import android.view.View;

class TicketButtonUpdater implements Runnable{
    final EventDetailsFrag frag;
    final boolean ended;
    final String ticketText;

    TicketButtonUpdater(EventDetailsFrag frag, boolean ended, String ticketText) {
        this.frag = frag;
        this.ended = ended;
        this.ticketText = ticketText;
    }

    @Override
    public void run() {
        // A true flag hides the ended label and shows the buy button with ticketText; false hides
        // the button and shows the label, and ticketText is not used.
        if(ended){

            frag.tv_event_ended.setVisibility(View.GONE);
            frag.buy_tickets.setVisibility(View.VISIBLE);
            frag.buy_tickets.setText(ticketText);
        }else{
            frag.buy_tickets.setVisibility(View.GONE);
            frag.tv_event_ended.setVisibility(View.VISIBLE);
        }
        // The bar is made visible before animateViewIn in both cases.
        frag.bottomLayout.setVisibility(View.VISIBLE);
        frag.animateViewIn(frag.bottomLayout);
    }
}
