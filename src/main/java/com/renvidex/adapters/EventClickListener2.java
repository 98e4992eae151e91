/*
 * Opens event details when an event item is clicked. If the adapter holds a non-empty eventModels
 * list, the whole list goes to EventDetailsViewPager with the country and category names, starting
 * at the clicked view's tag. Otherwise EventDetails receives the id, URL and name of the event at
 * the position fixed when this listener was made.
 */
package com.renvidex.adapters;

import android.content.Intent;
import android.view.View;

import com.renvidex.R;
import com.renvidex.home.EventDetails;
import com.renvidex.home.EventDetailsViewPager;

class EventClickListener2 implements View.OnClickListener {
    final FeaturedEventsAdapter adapter;
    final int position;

    EventClickListener2(FeaturedEventsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        // The tag is cast to int before either branch runs, so the clicked view must carry an
        // Integer tag even when the else branch uses position instead.
        int tag = (int) view.getTag();

        if (adapter.eventModels != null && adapter.eventModels.size() > 0) {
            Intent intent = new Intent(adapter.activity, EventDetailsViewPager.class);
            intent.putParcelableArrayListExtra("homeRvEventArrayList", adapter.eventModels);
            intent.putExtra("countryName", adapter.countryName);
            intent.putExtra("categoryName", adapter.categoryName);
            intent.putExtra("position", tag);
            adapter.activity.startActivity(intent);
            adapter.activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
        } else {
            Intent intent = new Intent(adapter.activity, EventDetails.class);
            intent.putExtra("eventId", adapter.events.get(position).getEventId());
            intent.putExtra("eventUrl", adapter.events.get(position).getEventUrl());
            intent.putExtra("eventName", adapter.events.get(position).getEventName());
            adapter.activity.startActivity(intent);
            adapter.activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
        }
    }
}
