/*
 * Row click handler for DateAdapter that repeats selectDate's steps: it stores the tagged index,
 * rebinds all rows, then reports the date string.
 */
package com.renvidex.adapters;

import android.view.View;

class DateItemClickListener implements View.OnClickListener {
    final DateAdapter owner;

    DateItemClickListener(DateAdapter dateAdapter) {
        this.owner = dateAdapter;
    }

    @Override
    public void onClick(View view) {
        int tag = (int) view.getTag();
        owner.selectedIndex = tag;
        owner.notifyDataSetChanged();
        owner.onDateSelected(owner.dates.get(tag), tag);
    }
}
