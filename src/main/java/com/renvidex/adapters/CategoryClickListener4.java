/*
 * Click handler on a dashboard event's category label that opens the event list filtered to that
 * category, reading the event index from the clicked view's tag.
 */
package com.renvidex.adapters;

import android.content.Intent;
import android.view.View;

import com.renvidex.R;
import com.renvidex.home.EventListAgain;
import com.renvidex.utils.SessionUtils;

class CategoryClickListener4 implements View.OnClickListener {
    final DashboardEventsAdapter owner;

    CategoryClickListener4(DashboardEventsAdapter dashboardEventsAdapter) {
        this.owner = dashboardEventsAdapter;
    }

    @Override
    public void onClick(View view) {
        // The tag must be an Integer set during binding; a missing tag fails when it is unboxed.
        int tag = (int) view.getTag();
        // A case-insensitive match against the screen title skips navigation when that category is
        // already the one on screen.
        if (owner.activity.getTitle().toString().equalsIgnoreCase(owner.events.get(tag).getEventCategory())) {
            return;
        }
        // Filters and sort are reset before launching so the new list starts unfiltered.
        SessionUtils.clearSelectedFilters();
        SessionUtils.clearSelectedSort();
        Intent intent = new Intent(owner.activity, EventListAgain.class);
        intent.putExtra("category", owner.events.get(tag).getEventCategory());
        owner.activity.startActivity(intent);
        owner.activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }
}
