/*
 * Clickable location text in a home screen item; tapping it clears saved filters and sort and
 * opens the event list for that location.
 */
package com.renvidex.adapters;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.renvidex.R;
import com.renvidex.home.EventListAgain;
import com.renvidex.utils.SessionUtils;

class LocationClickableSpan extends ClickableSpan {
    final HomeEventsAdapter owner;
    final String location;

    LocationClickableSpan(HomeEventsAdapter homeEventsAdapter, String str) {
        this.owner = homeEventsAdapter;
        this.location = str;
    }

    @Override
    public void onClick(View view) {
        // There is no check against the current screen here, so every tap launches a new list.
        SessionUtils.clearSelectedFilters();
        SessionUtils.clearSelectedSort();
        Intent intent = new Intent(owner.activity, EventListAgain.class);
        intent.putExtra("location", location);
        owner.activity.startActivity(intent);
        owner.activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        // Without a super call the link colour is not applied either; only the underline setting
        // changes.
        textPaint.setUnderlineText(false);
    }
}
