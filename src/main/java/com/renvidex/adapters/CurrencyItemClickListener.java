/*
 * Opens the donate dialog for a ticket row only when the row's currency matches the current
 * currency lock. The row index comes from the clicked view's tag. The lock is the first entry of
 * the adapter's spinnerPositions list, which the quantity spinner listener fills.
 */
package com.renvidex.adapters;

import android.view.View;

import com.renvidex.utils.AppUtils;

class CurrencyItemClickListener implements View.OnClickListener {
    final TicketListAdapter adapter;
    final TicketListAdapter.ViewHolder holder;

    CurrencyItemClickListener(TicketListAdapter adapter, TicketListAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The tag must hold a boxed int row index, or this cast fails.
        int clickedPosition = (int) view.getTag();
        // A null or empty lock means no currency is chosen yet, so any row may open the dialog.
        if (adapter.spinnerPositions != null && adapter.spinnerPositions.size() > 0) {
            // For example, with lock 2, a row with currency 2 opens the dialog and a row with
            // currency 3 shows the snackbar.
            if (adapter.spinnerPositions.get(0) == adapter.eventTypes.get(clickedPosition).getCurrencyId()) {
                adapter.showDonateDialog(clickedPosition, holder.tvTextLabel, adapter.eventTypes.get(clickedPosition).getPrice());
            } else {
                AppUtils.showAndDismissSnackbar("Please select one currency at a time", adapter.coordinatorLayout, adapter.activity);
            }
        } else {
            adapter.showDonateDialog(clickedPosition, holder.tvTextLabel, adapter.eventTypes.get(clickedPosition).getPrice());
        }
    }
}
