package com.renvidex.eventOrganiser;

import android.view.View;

/**
 * Click listener that forwards every click to EventOrganiserNew.submitReport and keeps no state
 * beyond that reference.
 */
class EventOrganiserNewClickListener implements View.OnClickListener {
    final EventOrganiserNew organiser;

    EventOrganiserNewClickListener(EventOrganiserNew organiser) {
        this.organiser=organiser;
    }

    @Override public void onClick(View v) {
        organiser.submitReport();
    }
}
