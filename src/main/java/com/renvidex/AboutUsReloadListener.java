/*
 * Tap-to-retry handler for the AboutUs state view; it calls loadPage with the activity's current
 * url and prints any exception instead of throwing it.
 */
package com.renvidex;

import android.view.View;

class AboutUsReloadListener implements View.OnClickListener {
    final AboutUs aboutUs;
    AboutUsReloadListener(AboutUs aboutUs) {
        this.aboutUs = aboutUs;
    }

    @Override
    public void onClick(View v) {
        try {
            aboutUs.loadPage(aboutUs.url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
