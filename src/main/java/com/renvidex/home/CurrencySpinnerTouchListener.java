/*
 * Decides, before a ticket's spinner reacts, whether it may change the selection. If nothing is
 * chosen yet, or this ticket is the chosen one, it sets canSelect and keeps the spinner enabled.
 * Otherwise it clears canSelect, disables the spinner and shows a snackbar. Returning false lets
 * the spinner handle the touch as usual.
 */
package com.renvidex.home;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.renvidex.model.EventInfo;
import com.renvidex.utils.AppUtils;

class CurrencySpinnerTouchListener implements View.OnTouchListener
{
    final Spinner spinner;
    final EventInfo event;
    final EventDetailsFrag frag;

    CurrencySpinnerTouchListener( EventDetailsFrag frag, final EventInfo event, final Spinner spinner )
    {
        this.frag = frag;
        this.event = event;
        this.spinner = spinner;
    }

    @Override
    public boolean onTouch( View v, MotionEvent event )
    {
        // The touched view's tag must hold the Integer ticket index.
        int i = ( int ) v.getTag();

        if ( frag.selectedIndexes != null && frag.selectedIndexes.size() > 0 )
        {
            if ( frag.selectedIndexes.get( 0 ) == this.event.getTickets().get( i ).getId() )
            {
                spinner.setEnabled( true );

                frag.canSelect = true;
            }
            else
            {
// User cannot select multiple currency
                frag.canSelect = false;

                spinner.setEnabled( false );

                // Picks where the snackbar appears: in the bottom sheet's layout while the sheet
                // is expanded, otherwise in the main layout.
                if ( frag.bottomSheetBehavior != null &&
                     frag.bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED )
                {
                    AppUtils.showAndDismissSnackbar( "Please select one currency at a time", frag.bottom_sheet_mainLayout,
                            frag.context );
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
            frag.canSelect = true;
        }

        return false;
    }
}
