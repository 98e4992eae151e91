/*
 * Click handler that lowers the fragment's shared infantCount by one, never going below zero, and
 * shows the new count in the given TextView.
 */
package com.renvidex.flights;

import android.view.View;
import android.widget.TextView;

class DecrementCountListener implements View.OnClickListener {

    final FlightScreenFrag fragment;
    final TextView countView;

    DecrementCountListener(FlightScreenFrag fragment, TextView countView) {
        this.fragment = fragment;
        this.countView = countView;
    }

    @Override
    public void onClick(View v) {
        if (fragment.infantCount > 0) {
            fragment.infantCount--;
            countView.setText(String.valueOf(fragment.infantCount));
        }
    }
}
