/*
 * Retry-button handler that asks the held DestinationAvailability to reload availability with the
 * flag false.
 */
package com.renvidex.destinations;

import android.view.View;

class AvailabilityRetryClickListener implements View.OnClickListener {
    final DestinationAvailability availability;

    AvailabilityRetryClickListener(DestinationAvailability availability) { this.availability = availability; }

    @Override
    public void onClick(View view) {
        // Any exception from the reload is printed and swallowed, so a failed retry does not crash
        // the click.
        try {
            this.availability.loadAvailability(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
