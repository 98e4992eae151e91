/*
 * Click handler on a home screen event item that opens EventDetails for the event at the clicked
 * view's tag index.
 */
package com.renvidex.adapters;

import android.content.Intent;
import android.view.View;

import com.renvidex.R;
import com.renvidex.home.EventDetails;

class EventClickListener3 implements View.OnClickListener {
    final HomeEventsAdapter owner;

    EventClickListener3(HomeEventsAdapter homeEventsAdapter) {
        this.owner = homeEventsAdapter;
    }

    @Override
    public void onClick(View view) {
        int tag = (int) view.getTag();
        Intent intent = new Intent(owner.activity, EventDetails.class);
        // Passes the event's id, link and name to the details screen; the tag must be an Integer
        // index into categories.
        intent.putExtra("eventId", owner.categories.get(tag).getEventId());
        intent.putExtra("eventUrl", owner.categories.get(tag).getEventUrl());
        intent.putExtra("eventName", owner.categories.get(tag).getEventName());
        owner.activity.startActivity(intent);
        owner.activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }
}
