/*
 * Opens EventDetails for the event whose list index is stored as the clicked view's tag, passing
 * that event's id, URL and name as extras, and plays a slide-in transition.
 */
package com.renvidex.adapters;

import android.content.Intent;
import android.view.View;

import com.renvidex.R;
import com.renvidex.home.EventDetails;

class EventClickListener implements View.OnClickListener {
    final UpcomingEventsAdapter adapter;

    EventClickListener(UpcomingEventsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The tag must be an Integer index into adapter.events; a missing tag fails on unboxing.
        int evenId = (int) v.getTag();
        Intent intent = new Intent(adapter.activity, EventDetails.class);
        intent.putExtra("eventId", adapter.events.get(evenId).getEventId());
        intent.putExtra("eventUrl", adapter.events.get(evenId).getEventUrl());
        intent.putExtra("eventName", adapter.events.get(evenId).getEventName());
        adapter.activity.startActivity(intent);
        adapter.activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }
}
