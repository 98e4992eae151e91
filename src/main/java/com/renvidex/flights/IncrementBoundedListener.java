/*
 * Click handler that raises the fragment's infantCount by one only while it is below adultCount,
 * so with 2 adults it stops at 2 infants; the TextView shows the new count.
 */
package com.renvidex.flights;

import android.view.View;
import android.widget.TextView;

class IncrementBoundedListener implements View.OnClickListener {

    final FlightScreenFrag fragment;
    final TextView countView;

    IncrementBoundedListener(FlightScreenFrag fragment, TextView countView) {
        this.fragment = fragment;
        this.countView = countView;
    }

    @Override
    public void onClick(View v) {
        if (fragment.infantCount < fragment.adultCount) {
            fragment.infantCount++;
            countView.setText(String.valueOf(fragment.infantCount));
        }
    }
}
