/*
 * Opens the listing screen for the category of a tapped search result, using the row position
 * stored in the view's tag as an index into the adapter's events list.
 */
package com.renvidex.adapters;

import android.content.Intent;
import android.view.View;

import com.renvidex.R;
import com.renvidex.home.EventListAgainNew;
import com.renvidex.utils.SessionUtils;

class EventCategoryClickListener implements View.OnClickListener{
    final SearchedEventsAdapter owner;

    EventCategoryClickListener(SearchedEventsAdapter adapter){
        owner = adapter;
    }

    @Override
    public void onClick(View view) {
        int position = (Integer) view.getTag();

        // The title comparison ignores case, and nothing happens when the current screen's title
        // already equals the category, so tapping a category on its own listing does not open that
        // listing again.
        if(!owner.activity.getTitle().toString().equalsIgnoreCase(owner.events.get(position).getEventCategory())) {
            SessionUtils.resetSession();
            SessionUtils.clearCache();
            Intent i = new Intent(owner.activity, EventListAgainNew.class);
            i.putExtra("category", owner.events.get(position).getEventCategory());
            owner.activity.startActivity(i);
            owner.activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
        }
    }
}
