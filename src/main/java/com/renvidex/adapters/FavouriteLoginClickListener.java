/*
 * Handles the heart button on an upcoming-event row. The tapped position comes from the view's tag
 * and is stored in the adapter's favPosition. Events whose favRoute is "loginrequired" send the
 * user to the intro screens with that position and the origin "favourite". In every other case,
 * once the session and connectivity check passes, it sends the favourite request and runs the
 * heart animation.
 */
package com.renvidex.adapters;

import android.content.Intent;
import android.view.View;

import com.renvidex.IntroScreens;
import com.renvidex.R;
import com.renvidex.utils.AppUtils;
import com.renvidex.utils.SessionUtils;

class FavouriteLoginClickListener implements View.OnClickListener{
    final EventsAdapter owner;
    final int index;
    final EventsAdapter.UpcomingEventViewHolder holder;

    FavouriteLoginClickListener(EventsAdapter adapter, int index, EventsAdapter.UpcomingEventViewHolder holder){
        owner = adapter;
        this.index = index;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        owner.favPosition = (Integer) view.getTag();

        if (owner.events.get(owner.favPosition).getFavRoute().equalsIgnoreCase("loginrequired")) {
            Intent i = new Intent(owner.activity, IntroScreens.class);
            i.putExtra("tag", owner.favPosition);
            i.putExtra("from", "favourite");
            owner.activity.startActivity(i);
            owner.activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
            // Returning here ensures no favourite request or animation follows the redirect to the
            // intro screens.
            return;
        }

        // Because && short-circuits, the connectivity check, which can report on
        // coordinatorLayout, runs only when the session condition holds.
        if (!SessionUtils.isLoggedIn() && AppUtils.checkInternetConnection(owner.activity, true, owner.coordinatorLayout)) {
            owner.sendFavouriteRequest(SessionUtils.getUserId(), owner.events.get(owner.favPosition).getEventId());
            // The animation mode is chosen from the favRoute of the event at index - 1. "Yes",
            // compared ignoring case, gives mode 1 plus the filled heart drawable; any other value
            // gives mode 0.
            if (owner.events.get(index - 1).getFavRoute().equalsIgnoreCase("Yes")) {
                owner.animateFavoriteOn(holder.heartIcon, holder.circleBackground, holder.favButton, 1);
                holder.favButton.setImageDrawable(owner.activity.getResources().getDrawable(R.drawable.favorite_on));
            } else {
                owner.animateFavoriteOn(holder.heartIcon, holder.circleBackground, holder.favButton, 0);
            }
        }
    }
}
