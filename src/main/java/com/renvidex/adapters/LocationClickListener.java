/*
 * Click handler on a popular venue that opens the event list for that venue's location.
 */
package com.renvidex.adapters;

import android.content.Intent;
import android.view.View;

import com.renvidex.R;
import com.renvidex.home.EventListAgain;

class LocationClickListener implements View.OnClickListener {
    final PopularVenuesAdapter owner;
    /**
     * The position is fixed when the listener is built rather than read from a tag, so the
     * listener acts on the row index it was created for.
     */
    final int position;

    LocationClickListener(PopularVenuesAdapter popularVenuesAdapter, int i) {
        this.owner = popularVenuesAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        // Unlike the category handlers, this one does not clear saved filters and sort before
        // launching.
        Intent intent = new Intent(owner.activity, EventListAgain.class);
        intent.putExtra("location", owner.venues.get(position).getLocation());
        owner.activity.startActivity(intent);
        owner.activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }
}
