/*
 * Click handler for the profile cancel action; a click only dismisses the given dialog and leaves
 * the adapter as it was.
 */
package com.renvidex.adapters;

import android.app.Dialog;
import android.view.View;

class MyProfileCancelListener implements View.OnClickListener {
    final MyProfileAdapter adapter;
    final Dialog dialog;

    MyProfileCancelListener(MyProfileAdapter adapter, Dialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
