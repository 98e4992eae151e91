/*
 * Handles a tap on a ticket's amount control in EventDetails; the tapped view's tag holds that
 * ticket's index. When nothing is selected, or the first selected id is this ticket's id, it opens
 * the donate dialog for the ticket. Otherwise it warns that only one currency can be chosen,
 * placing the snackbar inside the bottom sheet when that sheet is expanded.
 */
package com.renvidex.home;

import android.view.View;
import android.widget.TextView;

import com.renvidex.model.EventInfo;
import com.renvidex.utils.AppUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

class CurrencyClickListener2 implements View.OnClickListener {
    final EventDetails details;
    final EventInfo eventInfo;
    final TextView amountView;

    CurrencyClickListener2(EventDetails details, EventInfo eventInfo, TextView amountView) {
        this.details = details;
        this.eventInfo = eventInfo;
        this.amountView = amountView;
    }

    @Override
    public void onClick(View view) {
        // The view's tag must be an Integer index into eventInfo's ticket list.
        int position = (int)view.getTag();
        if (details.selectedQuantities != null && details.selectedQuantities.size() > 0) {
            if (details.selectedQuantities.get(0) == eventInfo.getTickets().get(position).getTicketId()) {
                details.showDonateDialog(position, amountView, eventInfo.getTickets().get(position).getTicketName());
            } else {
                // The snackbar's parent is chosen so the message appears on the surface the user
                // is looking at.
                if (details.bottomSheetBehavior != null && details.bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    AppUtils.showAndDismissSnackbar("Please select one currency at a time", details.bottom_sheet_mainLayout, details);
                } else {
                    AppUtils.showAndDismissSnackbar("Please select one currency at a time", details.mainLayout, details);
                }
            }
        } else {
            details.showDonateDialog(position, amountView, eventInfo.getTickets().get(position).getTicketName());
        }
    }
}
