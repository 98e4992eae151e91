/*
 * Toggles the extra event sections, using the button's own label as the state. "Show Details"
 * switches to "Hide Details" with the hide icon and shows the info views. Any other text switches
 * back and hides the sections. The comparison ignores case, and the text stays visible in both
 * states.
 */
package com.renvidex.home;

import android.view.View;

import com.renvidex.R;

class ShowDetailsClickListener implements View.OnClickListener {
    final EventDetails details;

    ShowDetailsClickListener(EventDetails eventDetails) {
        this.details = eventDetails;
    }

    @Override
    public void onClick(View v) {
        if (details.showDetailsText.getText().toString().equalsIgnoreCase("Show Details")) {
            details.showDetailsText.setText("Hide Details");
            details.showDetailsText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.hide_details, 0, 0, 0);
            details.showDetailsText.setVisibility(View.VISIBLE);
            details.showInfoViews();
        } else {
            details.showDetailsText.setText("Show Details");
            details.showDetailsText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.show_details, 0, 0, 0);
            details.showDetailsText.setVisibility(View.VISIBLE);
            details.hideSections();
        }
    }
}
