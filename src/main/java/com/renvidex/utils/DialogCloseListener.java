package com.renvidex.utils;

import android.app.Dialog;
import android.view.View;

/**
 * Close image of AppUtils.showCustomDialog: closes the dialog and, when the caller listens for
 * it, tells the caller (the dialog then can't be cancelled any other way).
 */
class DialogCloseListener implements View.OnClickListener {

    final Dialog dialog;
    final boolean operationToBeListened;
    final DialogListener dialogListener;

    DialogCloseListener(Dialog dialog, boolean operationToBeListened, DialogListener dialogListener) {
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
