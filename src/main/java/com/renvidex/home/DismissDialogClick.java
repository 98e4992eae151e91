/*
 * Click handler that only closes the dialog it was created with, and holds an EventTickets
 * reference alongside it.
 */
package com.renvidex.home;

import android.app.Dialog;
import android.view.View;

class DismissDialogClick implements View.OnClickListener
{
    final EventTickets tickets;
    final Dialog dialog;

    DismissDialogClick( EventTickets tickets, final Dialog dialog )
    {
        this.tickets = tickets;
        this.dialog = dialog;
    }

    @Override
    public void onClick( View view )
    {
        dialog.dismiss();
    }
}
