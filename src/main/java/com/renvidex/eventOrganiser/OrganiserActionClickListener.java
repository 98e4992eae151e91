/*
 * Forwards a click to EventOrganiserNew.submitMessage, ignoring which view was clicked.
 */
package com.renvidex.eventOrganiser;

import android.view.View;

class OrganiserActionClickListener implements View.OnClickListener {

    final EventOrganiserNew organiser;

    OrganiserActionClickListener(EventOrganiserNew organiser){
        this.organiser = organiser;
    }

    @Override
    public void onClick(View view) {
        organiser.submitMessage();
    }
}
