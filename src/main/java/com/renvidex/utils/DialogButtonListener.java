package com.renvidex.utils;

import android.app.Dialog;
import android.view.View;

/**
 * OK button of AppUtils.showCustomDialog: closes the dialog and, when the caller listens for it,
 * tells the caller.
 */
class DialogButtonListener implements View.OnClickListener {

    final Dialog dialog;
    final boolean operationToBeListened;
    final DialogListener dialogListener;

    DialogButtonListener(Dialog dialog, boolean operationToBeListened, DialogListener dialogListener) {
        this.dialog = dialog;
        this.operationToBeListened = operationToBeListened;
        this.dialogListener = dialogListener;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (operationToBeListened && dialogListener != null) {
            dialogListener.onConfirm();
        }
    }
}
