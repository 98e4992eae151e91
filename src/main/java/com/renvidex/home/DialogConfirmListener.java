/*
 * Confirms the amount dialog opened from EventDetails, based on the text in couponInput. Empty
 * text that is not allowed just closes the dialog. Non-empty text makes the ticket at ticketIndex
 * the only selection. Empty text that is allowed clears the event flag and re-enables every
 * quantity spinner. The last two cases both call updateSelection with the ticket id and the typed
 * text.
 */
package com.renvidex.home;

import android.app.Dialog;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

class DialogConfirmListener implements View.OnClickListener {
    final EventDetails details;
    final boolean allowEmpty;
    final TextInputLayout inputLayout;
    final int ticketIndex;
    final Dialog dialog;

    DialogConfirmListener(EventDetails eventDetails, boolean allowEmpty, TextInputLayout inputLayout, int ticketIndex, Dialog dialog) {
        this.details = eventDetails;
        this.allowEmpty = allowEmpty;
        this.inputLayout = inputLayout;
        this.ticketIndex = ticketIndex;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            // Empty input that is not allowed closes the dialog without touching any selection
            // state.
            if (details.couponInput.getText().toString().isEmpty() && !allowEmpty) {
                dialog.dismiss();
            } else {
                // Non-empty input makes this ticket the only selected one and refreshes using its
                // ticket id and the typed text.
                if (!details.couponInput.getText().toString().isEmpty()) {
                    inputLayout.setErrorEnabled(false);
                    details.hasEvent = true;
                    details.selectedQuantities.clear();
                    details.selectedQuantities.add(details.ticketList.get(ticketIndex).getTicketId());
                    details.updateSelection(String.valueOf(details.ticketList.get(ticketIndex).getTicketId()),
                            details.couponInput.getText().toString(), details.donateAmountView);
                    dialog.dismiss();
                } else {
                    // Reached only for empty input, where this check is always true. The selection
                    // is cleared only when hasTickets is false.
                    if (allowEmpty) {
                        details.hasEvent = false;
                        if (!details.hasTickets) {
                            details.selectedQuantities.clear();
                        }
                        // Every quantity spinner is re-enabled once no amount is set.
                        for(int i = 0; i < details.quantitySpinners.size(); i++){
                            details.quantitySpinners.get(i).setEnabled(true);
                        }
                        // Passes an empty amount, so updateSelection receives "" for this ticket.
                        details.updateSelection(String.valueOf(details.ticketList.get(ticketIndex).getTicketId()),
                                details.couponInput.getText().toString(), details.donateAmountView);
                        dialog.dismiss();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
