/*
 * Closes the passenger details screen when the back control is clicked, using the pull-in-right
 * and push-out-left animations.
 */
package com.renvidex.flights;

import android.view.View;

import com.renvidex.R;

class BackClickListener implements View.OnClickListener {

    private final PassengerDetailsActivity activity;

    BackClickListener(PassengerDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        // The transition override is called right after finish() so that it applies to this
        // closing activity.
        activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }
}
