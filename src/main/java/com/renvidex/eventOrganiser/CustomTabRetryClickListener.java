package com.renvidex.eventOrganiser;

import android.view.View;

/**
 * Retry listener for CustomTabFragment's MultiStateView; its onClick is empty, so tapping retry
 * has no effect.
 */
class CustomTabRetryClickListener implements View.OnClickListener {
    final CustomTabFragment fragment;
    CustomTabRetryClickListener(CustomTabFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
    }
}
