/*
 * Allows one currency per selection: each touch on a tagged row compares its currency id with the
 * first entry of the fragment's selectedIndexes, then sets the shared canSelect flag and the
 * spinner's enabled state, warning by snackbar on a mismatch.
 */
package com.renvidex.home;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;

import com.renvidex.model.TicketItem;
import com.renvidex.utils.AppUtils;

import java.util.ArrayList;

class CurrencyTouchListener3 implements View.OnTouchListener {

    final ArrayList currencies;
    final Spinner spinner;
    final EventDetailsFrag frag;

    CurrencyTouchListener3(EventDetailsFrag frag, ArrayList currencies, Spinner spinner) {
        this.frag = frag;
        this.currencies = currencies;
        this.spinner = spinner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The tag must be an Integer index into currencies.
        int pos = (Integer) v.getTag();
        // With nothing selected yet, any currency passes and the spinner is left alone.
        if (frag.selectedIndexes != null && frag.selectedIndexes.size() > 0)
            if (frag.selectedIndexes.get(0) == ((TicketItem) currencies.get(pos)).getCurrencyId()) {
                spinner.setEnabled(true);
                frag.canSelect = true;
            } else {
                frag.canSelect = false;
                spinner.setEnabled(false);
                if (frag.bottomSheetBehavior != null && frag.bottomSheetBehavior.getState() == 3)
                    AppUtils.showAndDismissSnackbar("Please select one currency at a time", frag.bottom_sheet_mainLayout, frag.context);
                else
                    AppUtils.showAndDismissSnackbar("Please select one currency at a time", frag.mainLayout, frag.context);
            }
        else
            frag.canSelect = true;
        // False leaves the touch unconsumed for normal handling.
        return false;
    }
};
