package com.renvidex.adapters;

import android.app.Dialog;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

/**
 * OK button of TicketListAdapter's donation dialog, for the ticket row at position. A typed
 * amount locks the order to this row's currency and is sent as the donation of that ticket;
 * empty input either closes the dialog (nothing entered before) or clears the donation.
 */
class FilterApplyClickListener implements View.OnClickListener {
    final TicketListAdapter adapter;
    final boolean allowEmpty;
    final TextInputLayout inputLayout;
    final int position;
    final Dialog dialog;

    FilterApplyClickListener(TicketListAdapter adapter, boolean allowEmpty, TextInputLayout inputLayout, int position, Dialog dialog) {
        this.adapter = adapter;
        this.allowEmpty = allowEmpty;
        this.inputLayout = inputLayout;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            String amount = adapter.donateEditText.getText().toString();
            if (amount.isEmpty() && !allowEmpty) {
                dialog.dismiss();
            } else if (!amount.isEmpty()) {
                inputLayout.setErrorEnabled(false);
                adapter.donationStatus = true;
                adapter.spinnerPositions.clear();
                adapter.spinnerPositions.add(adapter.eventTypes.get(position).getCurrencyId());
                adapter.updateDonationSelection(String.valueOf(adapter.eventTypes.get(position).getTicketId()),
                        amount, adapter.donateAmount);
                dialog.dismiss();
            } else {
                adapter.donationStatus = false;
                if (!adapter.couponStatus) {
                    adapter.spinnerPositions.clear();
                }
                for (int i = 0; i < adapter.quantitySpinners.size(); i++) {
                    adapter.quantitySpinners.get(i).setEnabled(true);
                }
                adapter.updateDonationSelection(String.valueOf(adapter.eventTypes.get(position).getTicketId()),
                        amount, adapter.donateAmount);
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
