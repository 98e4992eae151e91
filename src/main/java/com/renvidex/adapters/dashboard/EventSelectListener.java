/*
 * Stores the tapped event's id in the adapter's selectedEventId. The view and that id are then
 * handed to the adapter's ViewActionListener through onItemClick2, leaving the response to the
 * host.
 */
package com.renvidex.adapters.dashboard;

import android.view.View;

class EventSelectListener implements View.OnClickListener {
        final ManageEventAdapter adapter;
        final int position;

        EventSelectListener(ManageEventAdapter adapter1, int position1) {
            adapter = adapter1;
            position = position1;
        }

        @Override
        public void onClick(View v) {
            // The position was fixed at bind time, so it indexes events as the list stood then.
            adapter.selectedEventId = adapter.events.get(position).getEventId();
            adapter.listener.onItemClick2(v, adapter.selectedEventId);
        }
    }
