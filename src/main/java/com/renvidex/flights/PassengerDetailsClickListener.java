/*
 * View click listener created with a PassengerDetailsActivity, which it keeps in a final field.
 */
package com.renvidex.flights;

import android.view.View;

class PassengerDetailsClickListener implements View.OnClickListener {

    final PassengerDetailsActivity activity;

    PassengerDetailsClickListener(PassengerDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }
}
