/*
 * Makes a city and region in text clickable, opening the event search screen for that place.
 */
package com.renvidex.adapters;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.renvidex.R;
import com.renvidex.search.SearchEventsAgain;

class SearchLocationSpan extends ClickableSpan {
    final EventsAdapter2 owner;
    final String city;
    final String region;

    SearchLocationSpan(EventsAdapter2 owner, String city, String region) {
        this.owner = owner;
        this.city = city;
        this.region = region;
    }

    public void onClick(View v) {
        Intent intent = new Intent(owner.activity, SearchEventsAgain.class);
        intent.putExtra("searched", "");
        // City and region are joined with "--". For example, "Pune" and "Maharashtra" give
        // "Pune--Maharashtra", and a null part becomes the text "null".
        intent.putExtra("location", city + "--" + region);
        owner.activity.startActivity(intent);
        owner.activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }
    /**
     * Not calling super leaves the link colour unapplied, and the underline is turned off.
     */
    public void updateDrawState(TextPaint ds) {

        ds.setUnderlineText(false);

    }
}
