/*
 * Click listener that asks its EventDetails to load event details with false, printing and
 * swallowing any exception so it never leaves onClick.
 */
package com.renvidex.home;

import android.view.View;

class EventDetailsClickListener implements View.OnClickListener{

    final EventDetails details;

    EventDetailsClickListener(final EventDetails details){
        this.details=details;
    }

    @Override
    public void onClick(View v) {
        try {
            details.loadEventDetails(false);
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
