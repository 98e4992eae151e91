/*
 * Click handler that adds one to the fragment's childCount while adults plus children are below 9;
 * for example, 6 adults allow 3 children. Infants are not part of the total.
 */
package com.renvidex.flights;

import android.view.View;
import android.widget.TextView;

class IncrementCountListener implements View.OnClickListener {

    final FlightScreenFrag fragment;
    final TextView countView;

    IncrementCountListener(FlightScreenFrag fragment, TextView countView) {
        this.fragment = fragment;
        this.countView = countView;
    }

    @Override
    public void onClick(View v) {
        if ( (fragment.childCount+fragment.adultCount)< 9) {
            fragment.childCount++;
            countView.setText(String.valueOf(fragment.childCount));
        }
    }
}
