/*
 * Opens the listing screen for the category of a tapped favourite event. The row position is read
 * from the view's tag and used to index the adapter's favouriteEvents list, not its events list.
 */
package com.renvidex.adapters;

import android.content.Intent;
import android.view.View;

import com.renvidex.R;
import com.renvidex.home.EventListAgainNew;
import com.renvidex.utils.SessionUtils;

class EventCategoryNewClickListener implements View.OnClickListener{
    final SearchedEventsAdapter owner;
    EventCategoryNewClickListener(SearchedEventsAdapter adapter){
        owner = adapter;
    }

    @Override
    public void onClick(View view) {
        int position = (Integer) view.getTag();

        // The title comparison ignores case, and nothing happens when the current screen already
        // shows this category, so the same listing is not opened on top of itself.
        if(!owner.activity.getTitle().toString().equalsIgnoreCase(owner.favouriteEvents.get(position).getEventCategory())) {
            SessionUtils.resetSession();
            SessionUtils.clearCache();
            Intent i = new Intent(owner.activity, EventListAgainNew.class);
            i.putExtra("category", owner.favouriteEvents.get(position).getEventCategory());
            owner.activity.startActivity(i);
            owner.activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
        }
    }
}
