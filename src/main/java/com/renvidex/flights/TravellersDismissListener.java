/*
 * When the travellers dialog closes, writes the total of adults, children and infants to the
 * travellers label with a singular or plural word.
 */
package com.renvidex.flights;

import android.content.DialogInterface;

class TravellersDismissListener implements DialogInterface.OnDismissListener {

    final FlightScreenFrag frag;

    TravellersDismissListener(FlightScreenFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        frag.tvTravellers.setText(String.valueOf(frag.adultCount + frag.childCount + frag.infantCount));
        // A total above 1 gets "Travellers", e.g. 2 adults plus 1 child shows "3 Travellers"; a
        // total of 1 or less resets the number and appends "Traveller".
        if (frag.adultCount + frag.childCount + frag.infantCount > 1)
            frag.tvTravellers.append(" Travellers");
        else {
            frag.tvTravellers.setText(String.valueOf(frag.adultCount + frag.childCount + frag.infantCount));
            frag.tvTravellers.append(" Traveller");
        }
    }
}
