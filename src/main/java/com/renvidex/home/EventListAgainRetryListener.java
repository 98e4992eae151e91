/*
 * Retry handler that asks EventListAgain to load its events again, passing false. It prints any
 * exception instead of letting it reach the click dispatcher.
 */
package com.renvidex.home;

import android.view.View;

class EventListAgainRetryListener implements View.OnClickListener
{
    final EventListAgain eventListAgain;

    EventListAgainRetryListener(EventListAgain eventListAgain) {
        this.eventListAgain = eventListAgain;
    }

    @Override
    public void onClick(View v)
    {
        try {
            this.eventListAgain.loadEvents(false);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
