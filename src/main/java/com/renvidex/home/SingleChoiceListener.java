/*
 * Makes the date radio buttons of a Filters screen act as one group. When a button becomes
 * checked, its tag gives its index, and every other button in dateRadioButtons is unchecked.
 */
package com.renvidex.home;

import android.widget.CompoundButton;
import android.widget.RadioButton;

class SingleChoiceListener implements CompoundButton.OnCheckedChangeListener {
    final Filters filters;

    SingleChoiceListener(Filters filters) {
        this.filters = filters;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Only a newly checked button acts; for example, tapping index 2 of four buttons checks 2
        // and unchecks 0, 1 and 3.
        if (b) {
            // Keeps only the tapped button checked; the tag holds its index.
            int index = (int) compoundButton.getTag();
            for (int i = 0; i < this.filters.dateRadioButtons.size(); i++) {
                if (i == index) {
                    this.filters.dateRadioButtons.get(i).setChecked(true);
                } else {
                    this.filters.dateRadioButtons.get(i).setChecked(false);
                }
            }
        }
    }
}
