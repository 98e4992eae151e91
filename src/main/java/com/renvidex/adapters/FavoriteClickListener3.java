/*
 * Handles a tap on the favourite button of a search-result row in SearchedEventsAdapter. The row
 * index comes from the tapped view's tag and is written to the adapter's shared favoritePosition
 * field. The list used is favouriteEvents when showFavorites is set or events is null, and events
 * otherwise. Both branches run the same steps. A row whose favourite route is "loginrequired"
 * opens IntroScreens. Otherwise, a non-guest user with a connection has the favourite posted and
 * the heart animated.
 */
package com.renvidex.adapters;

import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.renvidex.IntroScreens;
import com.renvidex.R;
import com.renvidex.utils.AppUtils;
import com.renvidex.utils.SessionUtils;

class FavoriteClickListener3 implements View.OnClickListener {
        final SearchedEventsAdapter adapter;
        final int position;
        final SearchedEventsAdapter.UpcomingEventViewHolder holder;

        FavoriteClickListener3(SearchedEventsAdapter adapter1, int position1, SearchedEventsAdapter.UpcomingEventViewHolder holder1) {
            adapter = adapter1;
            position = position1;
            holder = holder1;
        }

        @Override
        public void onClick(View view) {
            // The tag must hold an Integer. A missing or non-Integer tag throws here, before any
            // list is read.
            adapter.favoritePosition = (Integer) view.getTag();
            if (adapter.showFavorites || adapter.events == null) {
                // The route is compared ignoring case. The intent passes the tapped index as "tag"
                // and "search" as "from", then slides the new screen in from the right.
                if (adapter.favouriteEvents.get(adapter.favoritePosition).getFavRoute().equalsIgnoreCase("loginrequired")) {
                    Intent i = new Intent(adapter.activity, IntroScreens.class);
                    i.putExtra("tag", adapter.favoritePosition);
                    i.putExtra("from", "search");
                    adapter.activity.startActivity(i);
                    adapter.activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                } else if (!SessionUtils.isGuestUser()) {

                    // The post and the animation both depend on this connectivity check, which is
                    // given the coordinator layout along with the true flag.
                    if (AppUtils.checkInternetConnection(adapter.activity, true, adapter.coordinatorLayout)) {
                        adapter.postFavourite(SessionUtils.getUserId(), adapter.favouriteEvents.get(adapter.favoritePosition).getEventId());
                        // The animation reads the entry at position - 1, not favoritePosition.
                        // With position 3 this checks list entry 2, while the post above used the
                        // tag's index.
                        if (adapter.favouriteEvents.get(position - 1).getFavRoute().equalsIgnoreCase("Yes")) {
                            // Flag 1 together with the favorite_on drawable marks the event as
                            // favourite, and flag 0 in the else branch is the other state.
                            adapter.animateFavouriteOn(holder.heartIcon, holder.circleBackground, holder.favouriteButton, 1);
                            holder.favouriteButton.setImageDrawable(ContextCompat.getDrawable(adapter.activity, R.drawable.favorite_on));
                        } else {
                            adapter.animateFavouriteOn(holder.heartIcon, holder.circleBackground, holder.favouriteButton, 0);
                        }
                    }

                }
            } else {
                // Same steps as the favourites branch, but read from events.
                if (adapter.events.get(adapter.favoritePosition).getFavRoute().equalsIgnoreCase("loginrequired")) {
                    Intent i = new Intent(adapter.activity, IntroScreens.class);
                    i.putExtra("tag", adapter.favoritePosition);
                    i.putExtra("from", "search");
                    adapter.activity.startActivity(i);
                    adapter.activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                } else if (!SessionUtils.isGuestUser()) {

                    if (AppUtils.checkInternetConnection(adapter.activity, true, adapter.coordinatorLayout)) {

                        adapter.postFavourite(SessionUtils.getUserId(), adapter.events.get(adapter.favoritePosition).getEventId());
                        if (adapter.events.get(position - 1).getFavRoute().equalsIgnoreCase("Yes")) {
                            adapter.animateFavouriteOn(holder.heartIcon, holder.circleBackground, holder.favouriteButton, 1);
                            holder.favouriteButton.setImageDrawable(ContextCompat.getDrawable(adapter.activity, R.drawable.favorite_on));
                        } else {
                            adapter.animateFavouriteOn(holder.heartIcon, holder.circleBackground, holder.favouriteButton, 0);
                        }
                    }

                }
            }
        }
    }
