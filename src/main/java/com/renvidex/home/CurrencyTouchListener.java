/*
 * Runs before a ticket spinner handles a touch and decides whether that spinner may be used. Use
 * is allowed when nothing is selected yet or when the ticket's currency matches the pinned one;
 * otherwise the spinner is disabled and a snackbar shows. It also raises or lowers
 * details.hasTickets, which gates CurrencySpinnerListener.
 */
package com.renvidex.home;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;

import com.renvidex.model.EventInfo;
import com.renvidex.utils.AppUtils;

class CurrencyTouchListener implements View.OnTouchListener {

    final EventDetails details;
    final EventInfo event;
    final Spinner spinner;

    CurrencyTouchListener(EventDetails details, EventInfo event, Spinner spinner) {
        this.details = details;
        this.event = event;
        this.spinner = spinner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int index = (Integer) v.getTag();
        if (details.selectedQuantities != null && details.selectedQuantities.size() > 0) {
            // Only the first entry is checked, because CurrencySpinnerListener clears the list
            // before it adds a single currency id.
            if (details.selectedQuantities.get(0) == this.event.getTickets().get(index).getCurrencyId()) {
                spinner.setEnabled(true);
                details.hasTickets = true;
            } else {
                details.hasTickets = false;
                spinner.setEnabled(false);
                // 3: bottom sheet expanded
                if (details.bottomSheetBehavior != null &&
                        details.bottomSheetBehavior.getState() == 3)
                    AppUtils.showAndDismissSnackbar("Please select one currency at a time",
                            details.bottom_sheet_mainLayout, details);
                else
                    AppUtils.showAndDismissSnackbar("Please select one currency at a time",
                            details.mainLayout, details);
            }
        } else
            details.hasTickets = true;
        // Returns false so the touch is not consumed and still reaches the spinner.
        return false;
    }
}
