package com.renvidex.eventOrganiser;

import android.view.View;

/**
 * Retry listener for FollowersFragment's MultiStateView; it calls loadFollowers and prints and
 * swallows any exception so the click cannot crash.
 */
class RetryClickListener2 implements View.OnClickListener {
    final FollowersFragment fragment;

    RetryClickListener2(FollowersFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            fragment.loadFollowers();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
