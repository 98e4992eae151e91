/*
 * Favourite button handler for search rows, working on either favouriteEvents or events. A
 * signed-out user is sent to the intro screens. Otherwise, when no request is running and the
 * network check passes, the event goes to addFavourite and the heart animation starts.
 */
package com.renvidex.adapters;

import android.content.Intent;
import android.view.View;

import com.renvidex.IntroScreens;
import com.renvidex.R;
import com.renvidex.utils.AppUtils;
import com.renvidex.utils.SessionUtils;

class SearchFavouriteToggleListener implements View.OnClickListener {
    final SearchEventsAdapter owner;
    final int position;
    final SearchEventsAdapter.UpcomingEventViewHolder holder;

    SearchFavouriteToggleListener(SearchEventsAdapter searchEventsAdapter, int i, SearchEventsAdapter.UpcomingEventViewHolder upcomingEventViewHolder) {
        this.owner = searchEventsAdapter;
        this.position = i;
        this.holder = upcomingEventViewHolder;
    }

    @Override
    public void onClick(View view) {
        // Stored on the adapter so its other methods can see which row was tapped.
        owner.requestPosition = (int) view.getTag();
        // favouriteEvents is used when the adapter shows favourites or has no events list; both
        // branches then run the same steps on their own list.
        if (owner.isFavouriteList || owner.events == null) {
            // A favRoute of loginrequired, in any letter case, defers the action until sign-in;
            // the tagged index and the search source go with the intent.
            if (owner.favouriteEvents.get(owner.requestPosition).getFavRoute().equalsIgnoreCase("loginrequired")) {
                Intent intent = new Intent(owner.activity, IntroScreens.class);
                intent.putExtra("tag", owner.requestPosition);
                intent.putExtra("from", "search");
                owner.activity.startActivity(intent);
                owner.activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
            } else if (!SessionUtils.isRequestInProgress() && AppUtils.checkInternetConnection(owner.activity, true, owner.coordinatorLayout)) {
                owner.addFavourite(SessionUtils.getUserId(), owner.favouriteEvents.get(owner.requestPosition).getEventId());
                // The animation direction reads favRoute from the entry at the constructor
                // position minus one, so a listener built with position 3 checks entry 2. Yes
                // plays mode 1 and shows the filled heart, and anything else plays mode 0.
                if (owner.favouriteEvents.get(position - 1).getFavRoute().equalsIgnoreCase("Yes")) {
                    owner.animateFavouriteToggle(holder.heartIcon, holder.circleBg, holder.favButton, 1);
                    holder.favButton.setImageDrawable(owner.activity.getResources().getDrawable(R.drawable.favorite_on));
                } else {
                    owner.animateFavouriteToggle(holder.heartIcon, holder.circleBg, holder.favButton, 0);
                }
            }
        } else if (owner.events.get(owner.requestPosition).getFavRoute().equalsIgnoreCase("loginrequired")) {
            Intent intent2 = new Intent(owner.activity, IntroScreens.class);
            intent2.putExtra("tag", owner.requestPosition);
            intent2.putExtra("from", "search");
            owner.activity.startActivity(intent2);
            owner.activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
        } else if (!SessionUtils.isRequestInProgress() && AppUtils.checkInternetConnection(owner.activity, true, owner.coordinatorLayout)) {
            owner.addFavourite(SessionUtils.getUserId(), owner.events.get(owner.requestPosition).getEventId());
            // Same position-minus-one lookup as the favourites branch, here on events.
            if (owner.events.get(position - 1).getFavRoute().equalsIgnoreCase("Yes")) {
                owner.animateFavouriteToggle(holder.heartIcon, holder.circleBg, holder.favButton, 1);
                holder.favButton.setImageDrawable(owner.activity.getResources().getDrawable(R.drawable.favorite_on));
            } else {
                owner.animateFavouriteToggle(holder.heartIcon, holder.circleBg, holder.favButton, 0);
            }
        }
    }
}
