/*
 * Click listener created with an OffersListActivity, which it keeps in a final field.
 */
package com.renvidex.home;

import android.view.View;

class OffersClickListener implements View.OnClickListener {
    final OffersListActivity activity;

    OffersClickListener(OffersListActivity offersListActivity) {
        this.activity = offersListActivity;
    }

    @Override
    public void onClick(View v) {
    }
}
