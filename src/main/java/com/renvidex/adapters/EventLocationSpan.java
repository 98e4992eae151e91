/*
 * Makes a location inside text clickable, leading to the event list for that place.
 */
package com.renvidex.adapters;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.renvidex.R;
import com.renvidex.home.EventListAgain;
import com.renvidex.utils.SessionUtils;

class EventLocationSpan extends ClickableSpan {
    final HomeAdapter adapter;
    final String location;

    EventLocationSpan(HomeAdapter adapter, String location) {
        this.adapter = adapter;
        this.location = location;
    }

    public void onClick(View v) {
        // Session filters and selection are cleared before the list opens with only the location
        // extra.
        SessionUtils.clearFilters();
        SessionUtils.clearSelection();
        Intent eventsList = new Intent(adapter.activity, EventListAgain.class);
        eventsList.putExtra("location", location);
        adapter.activity.startActivity(eventsList);
        adapter.activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }

    /**
     * Since super is not called, the span keeps the surrounding text colour, and with the
     * underline off it looks like plain text.
     */
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
