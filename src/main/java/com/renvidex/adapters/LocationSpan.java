/*
 * Clickable city text in UpcomingEventsAdapter rows. A click clears the session filters and event
 * list, then opens EventListAgain with the city as the "location" extra and slides it in from the
 * right.
 */
package com.renvidex.adapters;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.renvidex.R;
import com.renvidex.home.EventListAgain;
import com.renvidex.utils.SessionUtils;

class LocationSpan extends ClickableSpan {
    final String location;
    final UpcomingEventsAdapter owner;

    LocationSpan(UpcomingEventsAdapter owner, String str) {
        this.owner = owner;
        this.location = str;
    }

    public void onClick(View view) {
        SessionUtils.resetFilters();
        SessionUtils.resetEventList();
        Intent intent = new Intent(owner.activity, EventListAgain.class);
        intent.putExtra("location", this.location);
        owner.activity.startActivity(intent);
        owner.activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }

    /**
     * Only the underline is turned off; the link colour comes from the ForegroundColorSpan that
     * UpcomingEventsAdapter.bindLocation adds over the same text.
     */
    public void updateDrawState(TextPaint textPaint) {
        textPaint.setUnderlineText(false);
    }
}
