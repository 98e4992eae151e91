/*
 * Dismisses the given LoadingDialog when the OK view is tapped.
 */
package com.renvidex.utils;

import android.content.Context;
import android.view.View;

import com.renvidex.views.LoadingDialog;

/**
 * OK button of AppUtils.showDialog: closes the message dialog.
 */
class DialogOkListener implements View.OnClickListener {

    final LoadingDialog dialog;
    final Context context;

    DialogOkListener(LoadingDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // Checked so that a tap arriving after the dialog is already gone does not dismiss it
        // again.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
