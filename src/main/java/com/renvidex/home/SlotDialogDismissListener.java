/*
 * When the dialog closes, checks whether its message asked the user to pick a slot. If so, scrolls
 * to the schedule section and collapses the app bar.
 */
package com.renvidex.home;

import android.content.DialogInterface;
import android.widget.TextView;

class SlotDialogDismissListener implements DialogInterface.OnDismissListener {

    final EventDetailsFrag frag;
    final TextView view;

    SlotDialogDismissListener(EventDetailsFrag frag, TextView view) {
        this.frag = frag;
        this.view = view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Only this exact text, trailing space included, triggers the scroll; the match ignores
        // case.
        if (view.getText().toString().equalsIgnoreCase("Please select \"slot\" first. ")) {
            frag.nested_scrollview.setSmoothScrollingEnabled(true);
            // Scrolls to 40 pixels above the schedule layout's top, so the section sits slightly
            // below the viewport edge.
            frag.nested_scrollview.smoothScrollTo(0, (frag.schedule_main_layout.getTop() - 40));
            frag.appBarLayout.setExpanded(false);
        }
    }
}
