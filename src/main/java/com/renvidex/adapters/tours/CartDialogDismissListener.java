/*
 * Click listener for a cart dialog button: a tap dismisses the dialog it was built with and
 * changes nothing in the adapter or the cart.
 */
package com.renvidex.adapters.tours;

import android.app.Dialog;
import android.view.View;

class CartDialogDismissListener implements View.OnClickListener {
    final DestinationCartAdapter adapter;
    final Dialog dialog;

    CartDialogDismissListener(DestinationCartAdapter adapter, Dialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
