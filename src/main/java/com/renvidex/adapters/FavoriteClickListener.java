/*
 * Click handler for the favourite button in an EventsAdapter2 row. It reads the row index from the
 * clicked view's tag and stores it in adapter.favouriteIndex. It then either opens IntroScreens,
 * or calls addToFavourites and plays the heart animation.
 */
package com.renvidex.adapters;

import android.content.Intent;
import android.view.View;

import com.renvidex.IntroScreens;
import com.renvidex.R;
import com.renvidex.utils.AppUtils;
import com.renvidex.utils.SessionUtils;

class FavoriteClickListener implements View.OnClickListener {
    final EventsAdapter2 adapter;
    final EventsAdapter2.UpcomingEventViewHolder holder;


    FavoriteClickListener(EventsAdapter2 adapter, EventsAdapter2.UpcomingEventViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The tag must be an Integer set at bind time; a missing tag fails on unboxing, and a tag
        // of another type throws ClassCastException.
        adapter.favouriteIndex = (Integer) v.getTag();
        if (adapter.events.get(adapter.favouriteIndex).getPhone().equalsIgnoreCase("loginrequired")) {
            Intent intent = new Intent(adapter.activity, IntroScreens.class);
            intent.putExtra("tag", adapter.favouriteIndex);
            intent.putExtra("from", "favourite");
            adapter.activity.startActivity(intent);
            adapter.activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
        } else if (!SessionUtils.isLoggedIn() && AppUtils.checkInternetConnection(adapter.activity, true, adapter.coordinatorLayout)) {
            adapter.addToFavourites(SessionUtils.getUserId(), adapter.events.get(adapter.favouriteIndex).getCode());
            // A phone value of "Yes" plays animation mode 1 and sets favorite_on, then returns so
            // the mode 0 call below is skipped; any other value plays mode 0.
            if (adapter.events.get(adapter.favouriteIndex).getPhone().equalsIgnoreCase("Yes")) {
                adapter.animateFavourite(holder.heartIcon, holder.circleBg, holder.favouriteButton, 1);
                holder.favouriteButton.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(adapter.activity, R.drawable.favorite_on));
                return;
            }
            adapter.animateFavourite(holder.heartIcon, holder.circleBg, holder.favouriteButton, 0);
        }

    }
}
