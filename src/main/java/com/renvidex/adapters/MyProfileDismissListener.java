/*
 * Click handler that closes the profile dialog it was given; a click dismisses that dialog and
 * does nothing else.
 */
package com.renvidex.adapters;

import android.app.Dialog;
import android.view.View;

class MyProfileDismissListener implements View.OnClickListener {
    final MyProfileAdapter adapter;
    final Dialog dialog;

    MyProfileDismissListener(MyProfileAdapter adapter, Dialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
