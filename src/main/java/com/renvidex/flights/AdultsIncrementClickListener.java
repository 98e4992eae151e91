/*
 * Raises the fragment's adult count by one per click, up to 9. Each change resets the child and
 * infant counts and their labels to zero, then shows the new adult count.
 */
package com.renvidex.flights;

import android.view.View;
import android.widget.TextView;

class AdultsIncrementClickListener implements View.OnClickListener{
    final FlightScreenFrag frag;
    final TextView childrenText;
    final TextView infantText;
    final TextView adultText;

    AdultsIncrementClickListener(FlightScreenFrag frag, TextView childrenText, TextView infantText, TextView adultText) {
        this.frag = frag;
        this.childrenText = childrenText;
        this.infantText = infantText;
        this.adultText = adultText;
    }

    @Override
    public void onClick(View view) {
        // At 9 the click is ignored, so 8 becomes 9 but 9 stays 9 and the children and infants are
        // kept.
        if (frag.adultCount < 9) {
            frag.adultCount++;
            frag.childCount = 0;
            childrenText.setText(String.valueOf(frag.childCount));
            frag.infantCount = 0;
            infantText.setText(String.valueOf(frag.infantCount));
            adultText.setText(String.valueOf(frag.adultCount));
        }
    }
}
