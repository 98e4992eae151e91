/*
 * Handles a tap on a ticket's currency control in EventDetailsFrag; the view's tag is the index
 * into items. The donate dialog opens with that ticket's maximum quantity when nothing is selected
 * yet or when the selected ticket is this one. Otherwise a snackbar asks for one currency at a
 * time.
 */
package com.renvidex.home;

import android.view.View;
import android.widget.TextView;

import com.renvidex.model.TicketItem;
import com.renvidex.utils.AppUtils;

import java.util.ArrayList;

class CurrencyClickListener implements View.OnClickListener {

    final EventDetailsFrag frag;
    final ArrayList items;
    final TextView label;

    CurrencyClickListener(EventDetailsFrag frag, ArrayList items, TextView label) {
        this.frag = frag;
        this.items = items;
        this.label = label;
    }

    @Override
    public void onClick(View v) {
        // The tag must hold an Integer index into items; any other tag type fails the cast.
        int currentTag = (int) v.getTag();
        if (frag.selectedIndexes != null && frag.selectedIndexes.size() > 0) {
            // The first entry of selectedIndexes holds a ticket id, as SpinnerItemSelectedListener
            // stores it, and is compared with this row's ticket id.
            if (frag.selectedIndexes.get(0)
                    .intValue() == ((TicketItem) items.get(currentTag))
                    .getTicketId()) {
                frag.showDonateDialog(currentTag,
                        label, ((TicketItem) items.get(currentTag))
                                .getMaxQuantity());
            } else {
                // The snackbar goes on the bottom-sheet layout while the sheet is expanded, and on
                // the main layout otherwise or when there is no sheet.
                if (frag.bottomSheetBehavior != null) {
                    // state 3: bottom sheet expanded
                    if (frag.bottomSheetBehavior.getState() == 3)
                        AppUtils.showAndDismissSnackbar("Please select one currency at a time", frag.bottom_sheet_mainLayout, frag.context);
                    else
                        AppUtils.showAndDismissSnackbar("Please select one currency at a time",
                                frag.mainLayout, frag.context);
                } else
                    AppUtils.showAndDismissSnackbar("Please select one currency at a time",
                            frag.mainLayout, frag.context);
            }
        } else {
            frag.showDonateDialog(currentTag,
                    label, ((TicketItem) items.get(currentTag))
                            .getMaxQuantity());
        }
    }
}
