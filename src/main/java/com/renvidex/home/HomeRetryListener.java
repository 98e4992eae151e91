/*
 * On a retry tap, restarts the home screen's location setup through initLocation, printing and
 * swallowing any exception it throws.
 */
package com.renvidex.home;

import android.view.View;

class HomeRetryListener implements View.OnClickListener {

    private final HomeScreenFrag frag;

    HomeRetryListener(HomeScreenFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onClick(View v) {

        try {
            frag.initLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
