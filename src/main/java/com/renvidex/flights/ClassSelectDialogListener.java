/*
 * Records the class option picked from a choice dialog, using which both as classIndex and as the
 * index into categories for the label, then closes the dialog.
 */
package com.renvidex.flights;

import android.content.DialogInterface;

class ClassSelectDialogListener implements DialogInterface.OnClickListener{
    final FlightScreenFrag frag;

    ClassSelectDialogListener(FlightScreenFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        frag.classIndex = which;
        // which must be a valid index into categories, so the dialog's items have to match that
        // array.
        frag.tvClass.setText(frag.categories[which]);
        dialog.dismiss();
    }
}
