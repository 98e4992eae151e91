/*
 * Loads the next batch of events when the page-count control is tapped.
 */
package com.renvidex.eventOrganiser;

import android.util.Log;
import android.view.View;

class PageCountClickListener implements View.OnClickListener {
    final EventManagmentActivity activity;

    PageCountClickListener(EventManagmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The current page is logged at error level before the load is requested.
        Log.e("Pagecount ", "" + activity.page);
        activity.loadMoreEvents(false);
    }
}
