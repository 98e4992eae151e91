/*
 * Runs on each touch of a row's quantity spinner and decides whether the next selection may count
 * by setting the adapter's couponStatus flag.
 */
package com.renvidex.adapters;

import android.view.MotionEvent;
import android.view.View;

import com.renvidex.utils.AppUtils;

class CurrencyTouchListener implements View.OnTouchListener {
    final TicketListAdapter adapter;
    final TicketListAdapter.ViewHolder holder;

    CurrencyTouchListener(TicketListAdapter adapter, TicketListAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int position = (int) view.getTag();
        if (adapter.spinnerPositions != null && adapter.spinnerPositions.size() > 0) {
            // A matching currency enables the spinner and arms the flag; a different currency
            // disables the spinner, disarms the flag and shows a warning.
            if (adapter.spinnerPositions.get(0) == adapter.eventTypes.get(position).getCurrencyId()) {
                holder.spQty.setEnabled(true);
                adapter.couponStatus = true;
            } else {
                adapter.couponStatus = false;
                holder.spQty.setEnabled(false);
                AppUtils.showAndDismissSnackbar("Please select one currency at a time", adapter.coordinatorLayout, adapter.activity);
            }
        } else {
            // With no lock yet, any row's spinner may be used.
            adapter.couponStatus = true;
        }
        // Returning false leaves the touch unconsumed, so the spinner still handles it normally.
        return false;
    }
}
