/*
 * Opens the event list for the category of the tapped event, with the row found through the view's
 * Integer tag.
 */
package com.renvidex.adapters;

import android.content.Intent;
import android.view.View;

import com.renvidex.R;
import com.renvidex.home.EventListAgainNew;
import com.renvidex.utils.SessionUtils;

class CategoryClickListener2 implements View.OnClickListener {
    final EventsAdapter3 adapter;

    CategoryClickListener2(EventsAdapter3 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int position = (Integer) view.getTag();
        // Comparing the activity title with the category, ignoring case, keeps a tap on an event
        // of the category already on screen from opening a duplicate list.
        if (!adapter.activity.getTitle().toString().equalsIgnoreCase(adapter.events.get(position).getEventCategory())) {
            // Search and filter state are reset before the launch so the new list opens
            // unfiltered.
            SessionUtils.resetSearchState();
            SessionUtils.resetFilterState();
            Intent newIntent = new Intent(adapter.activity, EventListAgainNew.class);
            newIntent.putExtra("category", adapter.events.get(position).getEventCategory());
            adapter.activity.startActivity(newIntent);
            adapter.activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
        }
    }
}
