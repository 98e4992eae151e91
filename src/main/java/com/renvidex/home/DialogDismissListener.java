/*
 * When a dialog whose message is exactly the slot prompt (ignoring case) is dismissed, scrolls
 * EventDetails to the schedule section and collapses the app bar; any other message leaves the
 * screen alone.
 */
package com.renvidex.home;

import android.content.DialogInterface;
import android.widget.TextView;

class DialogDismissListener implements DialogInterface.OnDismissListener {

    final EventDetails details;
    final TextView message;

    DialogDismissListener(EventDetails details, TextView message) {
        this.details = details;
        this.message = message;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (message.getText().toString().equalsIgnoreCase("Please select \"slot\" first. ")) {
            details.nested_scrollview.setSmoothScrollingEnabled(true);
            // Stops 40 pixels above the schedule block; for example, a top of 900 scrolls to 860.
            details.nested_scrollview.smoothScrollTo(0, details.schedule_main_layout.getTop() - 40);
            details.appBarLayout.setExpanded(false);
        }
    }
}
