/*
 * Reset button handler that sets showId to an empty string and calls loadTickets with true. Any
 * Exception raised is printed rather than propagated.
 */
package com.renvidex.home;

import android.view.View;

class TicketsResetClick implements View.OnClickListener
{
    final EventTickets tickets;

    TicketsResetClick( EventTickets tickets )
    {
        this.tickets = tickets;
    }

    @Override
    public void onClick( View v )
    {
        try
        {
            this.tickets.showId = "";
            this.tickets.loadTickets( true );
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
    }
}
