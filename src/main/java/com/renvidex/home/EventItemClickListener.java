/*
 * Opens EventDetailsViewPager for an event tapped in EventListAgain, passing its event list, city,
 * encoded category, dates and sort type.
 */
package com.renvidex.home;

import android.content.Intent;
import android.view.View;

import com.renvidex.R;
import com.renvidex.adapters.EventsAdapter3;

class EventItemClickListener implements EventsAdapter3.OnItemClickListener {

    final EventListAgain activity;

    EventItemClickListener(EventListAgain activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, View view) {
        Intent intent = new Intent(activity, EventDetailsViewPager.class);
        intent.putParcelableArrayListExtra("eventArrayList", activity.eventList);
        intent.putExtra("countryName", activity.cityName);
        intent.putExtra("categoryName", activity.encodedCategory);
        intent.putExtra("dateFilter", activity.eventDates);
        intent.putExtra("sortBy", activity.sortType);
        // The adapter position is passed unchanged as the start index, and the list passed along
        // may include the null loading row that AddLoadingItemTask appends.
        intent.putExtra("position", position);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }
}
