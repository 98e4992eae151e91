/*
 * Clickable span for a location in UpcomingEventsAdapter2 text. A tap clears both kinds of stored
 * filters and opens EventListAgain for that location with a slide transition. The span is drawn
 * without the usual link styling.
 */
package com.renvidex.adapters;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.renvidex.R;
import com.renvidex.home.EventListAgain;
import com.renvidex.utils.SessionUtils;

class LocationSpan2 extends ClickableSpan {

    final UpcomingEventsAdapter2 adapter;

    final String location;

    LocationSpan2(UpcomingEventsAdapter2 adapter, String location) {
        this.adapter = adapter;
        this.location = location;
    }

    @Override
    public void onClick(View view) {
        // Filters are cleared first, so the new list is filtered by this location
        // alone.
        SessionUtils.clearCategoryFilters();
        SessionUtils.clearFilters();
        Intent intent = new Intent(adapter.activity, EventListAgain.class);
        // The list screen receives only the location string under "location".
        intent.putExtra("location", location);
        adapter.activity.startActivity(intent);
        adapter.activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // This overrides without calling super, so the default link color is not applied either;
        // the text keeps its normal paint and has no underline.
        ds.setUnderlineText(false);
    }

}
