/*
 * Keeps the GST section in step with the GST check box. While gstRequired is 1, the box is pinned
 * in the checked state; otherwise checking shows the GST layout and unchecking hides it.
 */
package com.renvidex.flights;

import android.view.View;
import android.widget.CompoundButton;

class GstCheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    private final PassengerDetailsActivity activity;

    GstCheckChangeListener(PassengerDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (activity.gstRequired == 1) {
            // Re-checking fires this listener once more, but the box is then already checked, so
            // there is no loop; the layout visibility is left alone here.
            activity.isGstCheckBox.setChecked(true);
        } else if (activity.isGstCheckBox.isChecked()) {
            activity.GstlinearLayout.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE hides the fields but keeps their space in the layout.
            activity.GstlinearLayout.setVisibility(View.INVISIBLE);
            activity.gstRequired = 0;
        }
    }
}
