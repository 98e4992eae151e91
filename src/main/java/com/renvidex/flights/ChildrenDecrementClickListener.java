/*
 * Decrements the fragment's child count on each click and updates its label, stopping at zero.
 */
package com.renvidex.flights;

import android.view.View;
import android.widget.TextView;

class ChildrenDecrementClickListener implements View.OnClickListener{
    final FlightScreenFrag frag;
    final TextView childrenText;

    ChildrenDecrementClickListener(FlightScreenFrag frag, TextView childrenText) {
        this.frag = frag;
        this.childrenText = childrenText;
    }


    @Override
    public void onClick(View view) {
        // At 0 the click does nothing, so the count cannot go negative.
        if (frag.childCount > 0) {
            frag.childCount--;
            childrenText.setText(String.valueOf(frag.childCount));
        }
    }
}
