/*
 * Click listener whose tap only dismisses the dialog passed to its constructor and touches nothing
 * else.
 */
package com.renvidex.adapters.tours;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {

    final DestinationCartAdapter adapter;
    final Dialog dialog;

    DialogDismissListener(DestinationCartAdapter adapter, Dialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
