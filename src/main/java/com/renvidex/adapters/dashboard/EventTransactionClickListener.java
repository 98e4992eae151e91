/*
 * Opens EventTransaction for the event at the position captured when the row was bound. The
 * event's id and URL are first stored in the adapter's selectedEventId and selectedEventUrl. They
 * are then sent as "eventId" and "eventUrl", together with the event name as "eventName". The
 * closing transition casts the context to Activity.
 */
package com.renvidex.adapters.dashboard;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.renvidex.R;
import com.renvidex.eventOrganiser.EventTransaction;

class EventTransactionClickListener implements View.OnClickListener {
        final ManageEventAdapter adapter;
        final int position;

        EventTransactionClickListener(ManageEventAdapter adapter1, int position1) {
            adapter = adapter1;
            position = position1;
        }

        @Override
        public void onClick(View v) {
            adapter.selectedEventId = adapter.events.get(position).getEventId();
            adapter.selectedEventUrl = adapter.events.get(position).getEventurl();
            Intent i = new Intent(adapter.context, EventTransaction.class);
            i.putExtra("eventId", adapter.selectedEventId);
            i.putExtra("eventUrl", adapter.selectedEventUrl);
            i.putExtra("eventName", adapter.events.get(position).getEventname());
            adapter.context.startActivity(i);
            ((Activity) adapter.context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
        }
    }
