/*
 * Click handler on a ticket row that opens the donation dialog only if the row does not clash with
 * a ticket already chosen. The clicked view's tag is the row's index into items. The first entry
 * of the screen's selectedQuantities holds the id of the chosen ticket, and a different ticket is
 * refused with a snackbar.
 */
package com.renvidex.home;

import android.view.View;
import android.widget.TextView;

import com.renvidex.model.TicketItem;
import com.renvidex.utils.AppUtils;

import java.util.ArrayList;

class CurrencyClickListener3 implements View.OnClickListener{
    final EventDetails details;
    final ArrayList items;
    final TextView priceView;

    CurrencyClickListener3(EventDetails details, ArrayList items, TextView priceView) {
        this.details = details;
        this.items = items;
        this.priceView = priceView;
    }

    @Override
    public void onClick(View v) {
        // The tag must be an Integer set when the row was bound, and it must be a valid index into
        // items.
        int tag=(Integer) v.getTag();
        if(details.selectedQuantities!=null&&details.selectedQuantities.size()>0) {
            // When the ids match, the user is changing the ticket already picked, so the dialog
            // opens with that ticket's price.
            if ((details.selectedQuantities.get(0)) == ((TicketItem) items.get(tag)).getId())
                details.showDonateDialog(tag,priceView,((TicketItem) items.get(tag)).getPrice());
            else {
                // 3: bottom sheet expanded
                if (details.bottomSheetBehavior != null && details.bottomSheetBehavior.getState() == 3) {
                    // The snackbar is anchored to the bottom sheet's layout in this state so it
                    // shows on the sheet; otherwise it goes on the main layout.
                    AppUtils.showAndDismissSnackbar("Please select one currency at a time", details.bottom_sheet_mainLayout, details);
                } else {
                    AppUtils.showAndDismissSnackbar("Please select one currency at a time", details.mainLayout, details);
                }
            }
        }else{
            // With nothing selected yet, any ticket may open the dialog.
            details.showDonateDialog(tag,priceView,((TicketItem) items.get(tag)).getPrice());
        }
    }
}
