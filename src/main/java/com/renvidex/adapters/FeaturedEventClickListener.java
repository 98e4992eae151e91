/*
 * Opens event details when a featured card is clicked, reading the card's position from its tag.
 * If the adapter's shareItems list is non-empty, the whole list goes to EventDetailsViewPager
 * together with the start position, the title and fromScreen. Otherwise only the clicked event's
 * id, URL and name are sent to EventDetails.
 */
package com.renvidex.adapters;

import android.content.Intent;
import android.view.View;

import com.renvidex.R;
import com.renvidex.home.EventDetails;
import com.renvidex.home.EventDetailsViewPager;

class FeaturedEventClickListener implements View.OnClickListener {

    final UpcomingEventsAdapter2 adapter;

    FeaturedEventClickListener(UpcomingEventsAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The tag must be an Integer set when the card was bound. Any other type throws
        // ClassCastException, and a null tag throws NullPointerException on unboxing.
        int postion = (Integer) view.getTag();

        if (adapter.shareItems != null && adapter.shareItems.size() > 0) {

            Intent intent = new Intent(adapter.activity, EventDetailsViewPager.class);
            // The pager receives the whole list plus the start position, so the position must
            // index shareItems.
            intent.putParcelableArrayListExtra("homeRvEventArrayList", adapter.shareItems);
            intent.putExtra("countryName", adapter.title);
            intent.putExtra("categoryName", adapter.fromScreen);
            intent.putExtra("position", postion);
            adapter.activity.startActivity(intent);
            adapter.activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);

        } else {

            Intent intent = new Intent(adapter.activity, EventDetails.class);
            // Here the same position indexes adapter.events, so it must be within that list's
            // bounds.
            intent.putExtra("eventId", adapter.events.get(postion).getEventId());
            intent.putExtra("eventUrl", adapter.events.get(postion).getEventUrl());
            intent.putExtra("eventName", adapter.events.get(postion).getEventName());
            adapter.activity.startActivity(intent);
            // Both branches apply the same slide transition right after startActivity, which is
            // where it takes effect.
            adapter.activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);

        }

    }
}
