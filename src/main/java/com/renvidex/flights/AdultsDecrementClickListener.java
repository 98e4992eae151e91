/*
 * Lowers the fragment's shared adult count by one per click, keeping it between 1 and 9. Each
 * change also resets the child and infant counts and their labels to zero, so any earlier child
 * and infant choice must be made again.
 */
package com.renvidex.flights;

import android.view.View;
import android.widget.TextView;

class AdultsDecrementClickListener implements View.OnClickListener{
    final FlightScreenFrag frag;
    final TextView childrenText;
    final TextView infantText;
    final TextView adultText;

    AdultsDecrementClickListener(FlightScreenFrag frag, TextView childrenText, TextView infantText, TextView adultText) {
        this.frag = frag;
        this.childrenText = childrenText;
        this.infantText = infantText;
        this.adultText = adultText;
    }

    @Override
    public void onClick(View view) {
        // At 1 the click does nothing, so 2 becomes 1 but 1 stays 1 and the children and infants
        // are kept.
        if (frag.adultCount <= 9 && frag.adultCount > 1) {
            frag.adultCount--;
            frag.childCount = 0;
            childrenText.setText(String.valueOf(frag.childCount));
            frag.infantCount = 0;
            infantText.setText(String.valueOf(frag.infantCount));
            adultText.setText(String.valueOf(frag.adultCount));
        }
    }
}
