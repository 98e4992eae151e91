/*
 * Opens EventDetailsViewPager for an event tapped in CategoryEventsFragment, passing the
 * fragment's events along with its country, category, date and sort filters.
 */
package com.renvidex.home;

import android.content.Intent;
import android.view.View;

import com.renvidex.R;
import com.renvidex.adapters.EventsAdapter;

class DetailsItemClickListener implements EventsAdapter.OnItemClickListener {

    final CategoryEventsFragment owner;

    DetailsItemClickListener(CategoryEventsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(int position, View view) {
        Intent intent = new Intent(owner.getActivity(), EventDetailsViewPager.class);
        intent.putParcelableArrayListExtra("eventArrayList", owner.events);
        intent.putExtra("countryName", owner.countryName);
        intent.putExtra("categoryName", owner.categoryName);
        intent.putExtra("dateFilter", owner.eventDates);
        intent.putExtra("sortBy", owner.sortBy);
        // Adapter positions are shifted down by one, so a tap at adapter position 3 opens events
        // index 2.
        intent.putExtra("position", position - 1);
        owner.getActivity().startActivity(intent);
        // Called after startActivity so the slide animations apply to this transition.
        owner.getActivity().overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }
}
