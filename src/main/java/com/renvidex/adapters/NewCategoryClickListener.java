/*
 * Category label handler for search results that opens the newer event list screen filtered by the
 * event's category, taken from events at the tagged index.
 */
package com.renvidex.adapters;

import android.content.Intent;
import android.view.View;

import com.renvidex.R;
import com.renvidex.home.EventListAgainNew;
import com.renvidex.utils.SessionUtils;

class NewCategoryClickListener implements View.OnClickListener {
    final SearchEventsAdapter owner;

    NewCategoryClickListener(SearchEventsAdapter searchEventsAdapter) {
        this.owner = searchEventsAdapter;
    }

    @Override
    public void onClick(View view) {
        int tag = (int) view.getTag();
        // Tapping the category already named in the title is ignored, comparing
        // case-insensitively.
        if (owner.activity.getTitle().toString().equalsIgnoreCase(owner.events.get(tag).getEventCategory())) {
            return;
        }
        // Filters and sort are cleared so the new list opens unfiltered.
        SessionUtils.clearSelectedFilters();
        SessionUtils.clearSelectedSort();
        Intent intent = new Intent(owner.activity, EventListAgainNew.class);
        intent.putExtra("category", owner.events.get(tag).getEventCategory());
        owner.activity.startActivity(intent);
        owner.activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }
}
