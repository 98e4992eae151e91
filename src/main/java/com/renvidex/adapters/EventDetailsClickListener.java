/*
 * Opens the event details screen for a home-screen row.
 */
package com.renvidex.adapters;

import android.content.Intent;
import android.view.View;

import com.renvidex.R;
import com.renvidex.home.EventDetails;
import com.renvidex.model.Trip;

class EventDetailsClickListener implements View.OnClickListener {
    final HomeAdapter adapter;
    final int position;

    EventDetailsClickListener(HomeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The extras come from Trip fields with other names: eventId from getImageUrl, eventUrl
        // from getShareUrl and eventName from getThumbnail. Changing how a Trip is filled changes
        // what the details screen receives.
        Intent my_Event_Details = new Intent(adapter.activity, EventDetails.class);
        my_Event_Details.putExtra("eventId", ((Trip) adapter.items.get(position)).getImageUrl());
        my_Event_Details.putExtra("eventUrl", ((Trip) adapter.items.get(position)).getShareUrl());
        my_Event_Details.putExtra("eventName", ((Trip) adapter.items.get(position)).getThumbnail());
        adapter.activity.startActivity(my_Event_Details);
        adapter.activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }
}
