/*
 * Click handler that only dismisses the dialog it was built with; the fragment reference is stored
 * but the click does not read it.
 */
package com.renvidex.flights;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener{
    final FlightScreenFrag frag;
    final Dialog dialog;

    DialogDismissClickListener(FlightScreenFrag frag, Dialog dialog) {
        this.frag = frag;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
