/*
 * Retries loading on click by calling fetchEvents with false and the category, sort and dates
 * currently stored on CategoryEventsFragment; any exception is printed and ignored.
 */
package com.renvidex.home;

import android.view.View;

class ReloadClickListener2 implements View.OnClickListener {
    final CategoryEventsFragment listFrag;

    ReloadClickListener2(CategoryEventsFragment categoryEventsFragment) {
        this.listFrag = categoryEventsFragment;
    }

    @Override
    public void onClick(View v) {
        try {
            listFrag.fetchEvents(false, listFrag.categoryName, listFrag.sortBy, listFrag.eventDates);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
