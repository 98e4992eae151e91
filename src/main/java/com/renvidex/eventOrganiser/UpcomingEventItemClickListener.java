/*
 * Opens EventDetails for an upcoming event that is tapped in the list.
 */
package com.renvidex.eventOrganiser;

import android.content.Intent;
import android.view.View;

import com.renvidex.adapters.EventsAdapter2;
import com.renvidex.home.EventDetails;

class UpcomingEventItemClickListener implements EventsAdapter2.OnItemClickListener {
    final UpcomingEventsFragment fragment;

    UpcomingEventItemClickListener(UpcomingEventsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, View view) {
        // The extras read back the fields that UpcomingEventsFragment.onObjectResponse filled:
        // code holds eventid, footer holds eventurl, title holds eventname and header holds
        // buttontext.
        Intent intent = new Intent(fragment.getActivity(), EventDetails.class);
        intent.putExtra("eventId", fragment.events.get(position).getCode());
        intent.putExtra("eventUrl", fragment.events.get(position).getFooter());
        intent.putExtra("eventName", fragment.events.get(position).getTitle());
        intent.putExtra("buttonText", fragment.events.get(position).getHeader());
        fragment.startActivity(intent);
    }
}
