/*
 * Click handler that closes the dialog it was given; a click dismisses that dialog and changes
 * nothing in the adapter.
 */
package com.renvidex.adapters;

import android.app.Dialog;
import android.view.View;

class CurrencyDialogDismissListener implements View.OnClickListener {
    final TicketListAdapter adapter;
    final Dialog dialog;

    CurrencyDialogDismissListener(TicketListAdapter adapter, Dialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
