/*
 * Reloads the organiser details with false on tap; any Exception from the load is caught and
 * printed rather than leaving the click.
 */
package com.renvidex.eventOrganiser;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final EventOrganiser organiser;

    RefreshClickListener(EventOrganiser org) {
        organiser = org;
    }

    @Override
    public void onClick(View view) {
        try {
            organiser.loadOrganiserDetails(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
