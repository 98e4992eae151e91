/*
 * Handles a tap on an availability row. It reads the row index from the view's Integer tag, looks
 * up that tour grade, and passes its code, title and departure time to the adapter's addToCart.
 */
package com.renvidex.adapters.tours;

import android.view.View;

class DestinationAvailabilityClickListener implements View.OnClickListener {
    final DestinationAvailabilityAdapter adapter;

    DestinationAvailabilityClickListener(DestinationAvailabilityAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View v) {
        int position = (int) v.getTag();
        adapter.addToCart(adapter.tourGrades.getData().get(position).getGradeCode(),
                adapter.tourGrades.getData().get(position).getGradeTitle(),
                adapter.tourGrades.getData().get(position).getGradeDepartureTime());
    }
}
