package com.renvidex.eventOrganiser;

import android.view.View;

/**
 * Click handler set as the about screen's tap-to-retry listener, holding the fragment that created
 * it.
 */
class AboutRetryClickListener implements View.OnClickListener {
    final AboutFragment fragment;

    AboutRetryClickListener(AboutFragment frag) {
        fragment = frag;
    }

    @Override
    public void onClick(View v) {
    }
}
