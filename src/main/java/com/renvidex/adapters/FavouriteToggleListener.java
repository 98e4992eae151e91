/*
 * Favourite button handler for a dashboard event row. It sends a signed-out user to the intro
 * screens; otherwise, with no request already running and a network connection, it asks the
 * adapter to mark the event and starts the heart animation.
 */
package com.renvidex.adapters;

import android.content.Intent;
import android.view.View;

import com.renvidex.IntroScreens;
import com.renvidex.R;
import com.renvidex.utils.AppUtils;
import com.renvidex.utils.SessionUtils;

class FavouriteToggleListener implements View.OnClickListener {
    final DashboardEventsAdapter owner;
    final int position;
    final DashboardEventsAdapter.UpcomingEventViewHolder holder;

    FavouriteToggleListener(DashboardEventsAdapter dashboardEventsAdapter, int i, DashboardEventsAdapter.UpcomingEventViewHolder upcomingEventViewHolder) {
        this.owner = dashboardEventsAdapter;
        this.position = i;
        this.holder = upcomingEventViewHolder;
    }

    @Override
    public void onClick(View view) {
        // The index is stored on the adapter rather than kept locally, so the adapter's other
        // methods see which row was tapped.
        owner.pendingPosition = (int) view.getTag();
        // A favRoute of loginrequired, in any letter case, means the user must sign in first; the
        // index and the source travel with the intent.
        if (owner.events.get(owner.pendingPosition).getFavRoute().equalsIgnoreCase("loginrequired")) {
            Intent intent = new Intent(owner.activity, IntroScreens.class);
            intent.putExtra("tag", owner.pendingPosition);
            intent.putExtra("from", "favourite");
            owner.activity.startActivity(intent);
            owner.activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
        } else if (!SessionUtils.isRequestInProgress() && AppUtils.checkInternetConnection(owner.activity, true, owner.coordinatorLayout)) {
            owner.markFavourite(SessionUtils.getUserId(), owner.events.get(owner.pendingPosition).getEventId());
            // The animation direction comes from favRoute at the construction position: Yes plays
            // mode 1 and sets the filled heart, and anything else plays mode 0.
            if (owner.events.get(position).getFavRoute().equalsIgnoreCase("Yes")) {
                owner.animateFavouriteOn(holder.favouriteButton, holder.circleBackground, holder.heartIcon, 1);
                holder.favouriteButton.setImageDrawable(owner.activity.getResources().getDrawable(R.drawable.favorite_on));
            } else {
                owner.animateFavouriteOn(holder.favouriteButton, holder.circleBackground, holder.heartIcon, 0);
            }
        }
    }
}
