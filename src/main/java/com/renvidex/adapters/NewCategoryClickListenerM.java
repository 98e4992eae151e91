/*
 * Same navigation as NewCategoryClickListener, except the tagged index looks up favouriteEvents,
 * for rows built from the favourite list.
 */
package com.renvidex.adapters;

import android.content.Intent;
import android.view.View;

import com.renvidex.R;
import com.renvidex.home.EventListAgainNew;
import com.renvidex.utils.SessionUtils;

class NewCategoryClickListenerM implements View.OnClickListener {
    final SearchEventsAdapter owner;

    NewCategoryClickListenerM(SearchEventsAdapter searchEventsAdapter) {
        this.owner = searchEventsAdapter;
    }

    @Override
    public void onClick(View view) {
        int tag = (int) view.getTag();
        // A case-insensitive match with the screen title returns early, so the category already on
        // screen is not opened again.
        if (owner.activity.getTitle().toString().equalsIgnoreCase(owner.favouriteEvents.get(tag).getEventCategory())) {
            return;
        }
        // Clearing filters and sort first gives the opened list a fresh state.
        SessionUtils.clearSelectedFilters();
        SessionUtils.clearSelectedSort();
        Intent intent = new Intent(owner.activity, EventListAgainNew.class);
        intent.putExtra("category", owner.favouriteEvents.get(tag).getEventCategory());
        owner.activity.startActivity(intent);
        owner.activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }
}
