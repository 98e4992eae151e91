/*
 * Click listener that hands any click to its UpdateActivity's onBackPressed; the clicked view is
 * ignored.
 */
package com.renvidex;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {
    final UpdateActivity activity;

    BackClickListener2(UpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
