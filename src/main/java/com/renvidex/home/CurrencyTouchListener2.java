/*
 * Touch handler on a ticket's quantity spinner that decides, before the spinner reacts, whether
 * the touch may change the selection. It sets the shared hasTickets flag, which
 * EventDetailsSpinnerListener checks before it records a pick. It also enables or disables the
 * spinner by comparing the row's ticket id with the first stored selection.
 */
package com.renvidex.home;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;

import com.renvidex.model.TicketItem;
import com.renvidex.utils.AppUtils;

import java.util.ArrayList;

class CurrencyTouchListener2 implements View.OnTouchListener{
    final EventDetails details;
    final ArrayList items;
    final Spinner spinner;

    CurrencyTouchListener2(EventDetails details, ArrayList items, Spinner spinner) {
        this.details = details;
        this.items = items;
        this.spinner = spinner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int tag=(Integer) v.getTag();
        if(details.selectedQuantities!=null&&details.selectedQuantities.size()>0) {
            // When the ids match, the spinner stays usable and the selection event that follows is
            // processed.
            if ((details.selectedQuantities.get(0)) == ((TicketItem) items.get(tag)).getId()) {
                spinner.setEnabled(true);
                details.hasTickets = true;
            }
            else {
                // Clearing hasTickets makes the spinner listener ignore the next selection event,
                // and disabling the spinner blocks the change.
                details.hasTickets = false;
                spinner.setEnabled(false);
                // 3: bottom sheet expanded
                if (details.bottomSheetBehavior != null && details.bottomSheetBehavior.getState() == 3) {
                    AppUtils.showAndDismissSnackbar("Please select one currency at a time", details.bottom_sheet_mainLayout, details);
                } else {
                    AppUtils.showAndDismissSnackbar("Please select one currency at a time", details.mainLayout, details);
                }
            }
        }else{
            // With no stored selection, any ticket's spinner may be used.
            details.hasTickets = true;
        }
        // Returning false leaves the event unconsumed, so the spinner still handles the touch
        // itself.
        return false;
    }
}
