/*
 * Click handler for a dialog option: closes the activity's dialog, then either goes back or
 * restarts at MainActivity, as chosen by goBack.
 */
package com.renvidex.flights;

import android.content.Intent;
import android.view.View;

import com.renvidex.MainActivity;

class DialogOptionClickListener implements View.OnClickListener {

    private final PassengerDetailsActivity activity;
    /**
     * true routes the click to onBackPressed; false opens MainActivity with the task above it
     * cleared.
     */
    private final boolean goBack;

    DialogOptionClickListener(PassengerDetailsActivity activity, boolean goBack) {
        this.activity = activity;
        this.goBack = goBack;
    }

    @Override
    public void onClick(View view) {
        activity.dialog.dismiss();
        if (goBack) {
            activity.onBackPressed();
        } else {
            Intent intent = new Intent(activity, MainActivity.class);
            // With CLEAR_TOP, an existing MainActivity is brought forward and everything stacked
            // above it is finished.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }
}
