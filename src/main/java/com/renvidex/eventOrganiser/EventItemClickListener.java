/*
 * Opens the EventDetails screen for a tapped past event, copying four values of the tapped item
 * from the fragment's events list into the Intent.
 */
package com.renvidex.eventOrganiser;

import android.content.Intent;
import android.view.View;

import com.renvidex.adapters.EventsAdapter2;
import com.renvidex.home.EventDetails;

class EventItemClickListener implements EventsAdapter2.OnItemClickListener {

    final PastEventsFragment fragment;

    EventItemClickListener(PastEventsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, View v) {
        // position indexes fragment.events directly, so that list must still match the adapter's
        // rows when the tap arrives.
        Intent intent = new Intent(fragment.getActivity(), EventDetails.class);
        intent.putExtra("eventId", fragment.events.get(position).getCode());
        intent.putExtra("eventUrl", fragment.events.get(position).getFooter());
        intent.putExtra("eventName", fragment.events.get(position).getTitle());
        intent.putExtra("buttonText", fragment.events.get(position).getHeader());
        fragment.startActivity(intent);
    }
}
