/*
 * Click handler for a home screen section header that opens the event list, choosing the extras by
 * the section type of the category at the stored position.
 */
package com.renvidex.adapters;

import android.content.Intent;
import android.view.View;

import com.renvidex.R;
import com.renvidex.home.EventListAgain;

class SectionClickListener implements View.OnClickListener {
    final HomeEventsAdapter owner;
    final int position;

    SectionClickListener(HomeEventsAdapter homeEventsAdapter, int i) {
        this.owner = homeEventsAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        // Trending and recently added sections send location, category and a sort label; the label
        // keeps its trailing comma as written.
        if (owner.categories.get(position).getSectionType().equalsIgnoreCase("Trending Category")) {
            Intent intent = new Intent(owner.activity, EventListAgain.class);
            intent.putExtra("home_screen_location", owner.categories.get(position).getLocation());
            intent.putExtra("home_screen_category", owner.categories.get(position).getCategory());
            intent.putExtra("event_detail_sort_by", "Trending Events,");
            owner.activity.startActivity(intent);
            owner.activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
        } else if (owner.categories.get(position).getSectionType().equalsIgnoreCase("Recently Added Category")) {
            Intent intent = new Intent(owner.activity, EventListAgain.class);
            intent.putExtra("home_screen_location", owner.categories.get(position).getLocation());
            intent.putExtra("home_screen_category", owner.categories.get(position).getCategory());
            intent.putExtra("event_detail_sort_by", "Recently Added Events,");
            owner.activity.startActivity(intent);
            owner.activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
        } else {
            Intent intent = new Intent(owner.activity, EventListAgain.class);
            intent.putExtra("category", owner.categories.get(position).getCategory());
            intent.putExtra("home_screen_location", owner.categories.get(position).getLocation());
            owner.activity.startActivity(intent);
            owner.activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
        }
    }
}
