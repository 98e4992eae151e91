/*
 * Click handler that forwards any tap to the organiser screen's submitMessage, whatever view was
 * clicked.
 */
package com.renvidex.eventOrganiser;

import android.view.View;

class HeaderClickListener implements View.OnClickListener {
    final EventOrganiser organiser;

    HeaderClickListener(EventOrganiser org) {
        organiser = org;
    }

    @Override
    public void onClick(View view) {
        organiser.submitMessage();
    }
}
