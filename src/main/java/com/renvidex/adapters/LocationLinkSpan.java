/*
 * Clickable text span for a location in an EventsAdapter row. A tap clears the session's category
 * and other filters, then opens EventListAgain with the location as the "location" extra and a
 * slide-in transition.
 */
package com.renvidex.adapters;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.renvidex.R;
import com.renvidex.home.EventListAgain;
import com.renvidex.utils.SessionUtils;

class LocationLinkSpan extends ClickableSpan {
    final EventsAdapter adapter;
    final String location;


    LocationLinkSpan(EventsAdapter adapter, String location) {
        this.adapter = adapter;
        this.location = location;
    }


    @Override
    public void onClick(View widget) {
        SessionUtils.clearCategoryFilters();
        SessionUtils.clearFilters();
        Intent intent = new Intent(adapter.activity, EventListAgain.class);
        intent.putExtra("location", location);
        adapter.activity.startActivity(intent);
        adapter.activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);


    }


    @Override
    public void updateDrawState(TextPaint ds) {
        // Overriding without calling super also skips the default link colour, so the span keeps
        // the text's normal colour and only the underline is removed.
        ds.setUnderlineText(false);
    }
}
