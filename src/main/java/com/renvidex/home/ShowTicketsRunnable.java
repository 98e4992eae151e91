/*
 * Posted task that shows the tickets screen's bottom layout before sliding it in, so the slide is
 * visible.
 */
package com.renvidex.home;

import android.view.View;

class ShowTicketsRunnable implements Runnable
{
    final EventTickets tickets;

    ShowTicketsRunnable( EventTickets tickets )
    {
        this.tickets = tickets;
    }

    @Override
    public void run()
    {
        tickets.bottomLayout.setVisibility( View.VISIBLE );
        tickets.slideInView( tickets.bottomLayout );
    }
}
