/*
 * Back-button click for the event details page: it writes the pager activity's returnToMain flag
 * back with the value it reads, then runs the activity's back navigation.
 */
package com.renvidex.home;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final EventDetailsFrag frag;

    BackClickListener(EventDetailsFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onClick(View view) {
        // Requires frag.context to be an EventDetailsViewPager, or this cast throws
        // ClassCastException.
        if (((EventDetailsViewPager) frag.context).getReturnToMain())
            ((EventDetailsViewPager) frag.context).setReturnToMain(true);
        else {
            ((EventDetailsViewPager) frag.context).setReturnToMain(false);
        }
        frag.getActivity().onBackPressed();
    }
}
