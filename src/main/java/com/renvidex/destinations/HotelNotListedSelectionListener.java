/*
 * Shows the extra hotel text field only while the chosen spinner entry reads "My hotel is not
 * listed", ignoring case. Any other entry sets it to GONE so it takes no layout space.
 */
package com.renvidex.destinations;

import android.view.View;
import android.widget.AdapterView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

class HotelNotListedSelectionListener implements AdapterView.OnItemSelectedListener {
    final TravellersInfoScreen screen;
    final ArrayList options;
    final TextInputLayout hotelLayout;

    HotelNotListedSelectionListener(TravellersInfoScreen screen, ArrayList options, TextInputLayout hotelLayout) {
        this.screen = screen;
        this.options = options;
        this.hotelLayout = hotelLayout;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // options must match the spinner's adapter by position and hold Strings; a non-String
        // entry throws ClassCastException.
        if (((String)this.options.get(position)).equalsIgnoreCase("My hotel is not listed")) {
            this.hotelLayout.setVisibility(View.VISIBLE);
        } else {
            this.hotelLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
