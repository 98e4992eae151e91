/*
 * Opens EventListAgain for the category of the event at the row position stored in the clicked
 * view's tag. Session and cache are cleared first, and unlike the search adapters' category
 * listeners, it navigates even when that category is already on screen.
 */
package com.renvidex.adapters;

import android.content.Intent;
import android.view.View;

import com.renvidex.R;
import com.renvidex.home.EventListAgain;
import com.renvidex.utils.SessionUtils;

class EventListAgainClickListener implements View.OnClickListener{
    final EventsAdapter owner;
    EventListAgainClickListener(EventsAdapter adapter){
        owner = adapter;
    }

    @Override
    public void onClick(View view) {
        int position = (Integer) view.getTag();

        SessionUtils.resetSession();
        SessionUtils.clearCache();
        Intent i = new Intent(owner.activity, EventListAgain.class);
        i.putExtra("category", owner.events.get(position).getEventCategory());
        owner.activity.startActivity(i);
        owner.activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }
}
