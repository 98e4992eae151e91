/*
 * On a tap, asks the fragment to load the event details again with the argument false, and prints
 * any exception instead of letting it escape.
 */
package com.renvidex.home;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {

    final EventDetailsFrag frag;

    ReloadClickListener(EventDetailsFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onClick(View view) {
        try {
            frag.loadEventDetails(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
