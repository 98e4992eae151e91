package com.renvidex.adapters;

import android.content.DialogInterface;

/**
 * Dismissal of TicketListAdapter's donation dialog; the amount is applied by the OK button, so
 * closing the dialog changes nothing.
 */
class FilterDismissListener implements DialogInterface.OnDismissListener {
    final TicketListAdapter adapter;

    FilterDismissListener(TicketListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
