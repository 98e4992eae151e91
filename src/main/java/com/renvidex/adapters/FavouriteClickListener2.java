/*
 * Handles taps on an event's favourite button in EventsAdapter3. It stores the tapped row index
 * from the view tag in the adapter's favoritePosition. A fav route of "loginrequired" sends the
 * user to IntroScreens. Otherwise, for a user with an id, an online session and a working
 * connection, it calls sendFavoriteRequest and plays animateFavorite on the holder's heart views.
 * With no user id, or when the session is offline, nothing happens.
 */
package com.renvidex.adapters;

import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.renvidex.IntroScreens;
import com.renvidex.R;
import com.renvidex.utils.AppUtils;
import com.renvidex.utils.SessionUtils;

class FavouriteClickListener2 implements View.OnClickListener {
    final EventsAdapter3 outer;

    private final int position;

    private final EventsAdapter3.EventViewHolder holder;

    FavouriteClickListener2(EventsAdapter3 this$0, int position, EventsAdapter3.EventViewHolder holder) {
        outer = this$0;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The index is kept on the adapter rather than in a local, so it outlives this call until
        // the next tap overwrites it.
        outer.favoritePosition = (int) v.getTag();
        // The comparison ignores case, so "LoginRequired" also takes this branch.
        if (outer.events.get(outer.favoritePosition).getFavRoute().
                equalsIgnoreCase("loginrequired")) {
            Intent intent = new Intent(outer.activity, IntroScreens.class);
            // The tapped index travels to IntroScreens as the "tag" extra, together with "from"
            // set to "favourite".
            intent.putExtra("tag", outer.favoritePosition);
            intent.putExtra("from", "favourite");
            outer.activity.startActivity(intent);
            outer.activity.overridePendingTransition(
                    R.anim.pull_in_right, R.anim.push_out_left);
        } else if (SessionUtils.getUserId() != null) {
            if (!SessionUtils.isOffline()) {
                if (AppUtils.checkInternetConnection(
                        outer.activity, true, outer.coordinatorLayout)) {
                    outer.sendFavoriteRequest(
                            SessionUtils.getUserId(),
                            outer.events.get(outer.favoritePosition).getEventId()
                    );
                    // This test reads the row captured at construction, not the tag index. A route
                    // of "Yes" animates with 1 and sets the favorite_on icon; any other value
                    // animates with 0 and leaves the icon unchanged.
                    if (outer.events.get(position).getFavRoute().equalsIgnoreCase("Yes")) {
                        outer.animateFavorite(
                                holder.heartIcon,
                                holder.circleBg,
                                holder.favoriteButton,
                                1
                        );
                        holder.favoriteButton.setImageDrawable(
                                ContextCompat.getDrawable(outer.activity, R.drawable.favorite_on)
                        );
                    } else {
                        outer.animateFavorite(
                                holder.heartIcon,
                                holder.circleBg,
                                holder.favoriteButton,
                                0
                        );
                    }
                }
            }
        }
    }
}
