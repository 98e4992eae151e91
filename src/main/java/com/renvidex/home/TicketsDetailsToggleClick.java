/*
 * Shows or hides the ticket details on EventTickets, using the label's current text as the state.
 * "Show Details" in any case expands the details and switches label and icon to their hide forms.
 * Any other text collapses them and restores the label and icon. Both branches leave the label and
 * icon visible.
 */
package com.renvidex.home;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.renvidex.R;

class TicketsDetailsToggleClick implements View.OnClickListener
{
    final EventTickets tickets;

    TicketsDetailsToggleClick( EventTickets tickets )
    {
        this.tickets = tickets;
    }

    @Override
    public void onClick( View view )
    {
        // The label text is the only state, so renaming either string in one place breaks the
        // toggle.
        if ( tickets.showDetailsView.getText().toString().equalsIgnoreCase( "Show Details" ) )
        {
            tickets.showDetailsImage.setImageDrawable( ContextCompat.getDrawable( tickets, R.drawable.hide_details ) );

            tickets.showDetailsView.setText( "Hide Details" );

            tickets.showDetailsImage.setVisibility( View.VISIBLE );

            tickets.showDetailsView.setVisibility( View.VISIBLE );

            tickets.showDetails();
        }
        else
        {
            tickets.showDetailsImage.setImageDrawable( ContextCompat.getDrawable( tickets, R.drawable.show_details ) );

            tickets.showDetailsView.setText( "Show Details" );

            tickets.showDetailsImage.setVisibility( View.VISIBLE );

            tickets.showDetailsView.setVisibility( View.VISIBLE );

            tickets.hideDetails();
        }
    }
}
