/*
 * Makes the date radio buttons in MoreFilters act as one group: when a button becomes checked,
 * every other button in dateRadioButtons is unchecked.
 */
package com.renvidex.home;

import android.widget.CompoundButton;
import android.widget.RadioButton;

class MoreFiltersRadioCheckListener implements CompoundButton.OnCheckedChangeListener
{
    final MoreFilters moreFilters;

    MoreFiltersRadioCheckListener(MoreFilters moreFilters) {
        this.moreFilters = moreFilters;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Each button's tag must be an Integer holding its own index in the list. With tag 2,
            // index 2 is set checked and all others are cleared; unchecking events are ignored.
            int i = (int) buttonView.getTag();
            for (int j = 0; j < this.moreFilters.dateRadioButtons.size(); j++) {
                if (j == i)
                    ((RadioButton) this.moreFilters.dateRadioButtons.get(j)).setChecked(true);
                else
                    ((RadioButton) this.moreFilters.dateRadioButtons.get(j)).setChecked(false);
            }
        }// End of if block for : isChecked
    }
}
