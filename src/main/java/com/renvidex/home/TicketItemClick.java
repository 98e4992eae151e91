/*
 * Handles a tap on a ticket's amount row; the row's tag is the ticket index. It opens the donate
 * dialog with the price view and the ticket's maximum quantity when nothing is selected yet or
 * this ticket is the selected one. A tap on any other ticket only shows a snackbar, because the
 * selection holds one ticket at a time.
 */
package com.renvidex.home;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.renvidex.model.EventInfo;
import com.renvidex.utils.AppUtils;

class TicketItemClick implements View.OnClickListener
{
    final EventDetailsFrag frag;
    final EventInfo event;
    final TextView priceView;

    TicketItemClick( EventDetailsFrag frag, final EventInfo event, final TextView priceView )
    {
        this.frag = frag;
        this.event = event;
        this.priceView = priceView;
    }

    @Override
    public void onClick( View v )
    {
        // The tag must be an Integer index into the event's tickets.
        int i = ( Integer ) v.getTag();

        if ( frag.selectedIndexes != null && frag.selectedIndexes.size() > 0 )
        {
// User cannot select multiple currency
            if ( frag.selectedIndexes.get( 0 ) == this.event.getTickets().get( i ).getId() )
            {
                frag.showDonateDialog( i, priceView, this.event.getTickets().get( i ).getMaxQuantity() );
            }
            else
            {
                // The snackbar goes into the bottom sheet's layout while the sheet is expanded,
                // otherwise into the main layout.
                if ( frag.bottomSheetBehavior != null &&
                     frag.bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED )
                {
                    AppUtils.showAndDismissSnackbar( "Please select one currency at a time",
                            frag.bottom_sheet_mainLayout, frag.context );
                }
                else
                {
                    AppUtils.showAndDismissSnackbar( "Please select one currency at a time", frag.mainLayout,
                            frag.context );
                }
            }
        }
        else
        {
            frag.showDonateDialog( i, priceView, this.event.getTickets().get( i ).getMaxQuantity() );
        }
    }
}
