/*
 * Opens EventDetails for the event at the list position captured when the row was bound. It first
 * stores the event's id and URL in the adapter's selectedEventId and selectedEventUrl. The same
 * values are then sent as "eventId" and "eventUrl". The transition casts the adapter's context to
 * Activity, so the adapter must be built with one.
 */
package com.renvidex.adapters.dashboard;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.renvidex.R;
import com.renvidex.home.EventDetails;

class EventDetailsClickListener implements View.OnClickListener {
        final ManageEventAdapter adapter;
        final int position;

        EventDetailsClickListener(ManageEventAdapter adapter1, int position1) {
            adapter = adapter1;
            position = position1;
        }

        @Override
        public void onClick(View v) {
            adapter.selectedEventId = adapter.events.get(position).getEventId();
            adapter.selectedEventUrl = adapter.events.get(position).getEventurl();
            Intent i = new Intent(adapter.context, EventDetails.class);
            i.putExtra("eventId", adapter.selectedEventId);
            i.putExtra("eventUrl", adapter.selectedEventUrl);
            adapter.context.startActivity(i);
            ((Activity) adapter.context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
        }
    }
