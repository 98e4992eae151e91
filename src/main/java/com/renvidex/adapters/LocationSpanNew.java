/*
 * Clickable, un-underlined location text for EventsAdapter3 rows. A click resets the session
 * filters and event list and opens EventListAgainNew with the location extra, unless the location
 * equals the owner's userLoginId, ignoring case, in which case nothing happens.
 */
package com.renvidex.adapters;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.renvidex.R;
import com.renvidex.home.EventListAgainNew;
import com.renvidex.utils.SessionUtils;

class LocationSpanNew extends ClickableSpan {
    final String location;
    final EventsAdapter3 owner;

    LocationSpanNew(EventsAdapter3 owner, String str) {
        this.owner = owner;
        this.location = str;
    }

    public void onClick(View view) {
        Intent intent;
        // userLoginId must be non-null here, or the click throws a NullPointerException.
        if (!this.owner.userLoginId.equalsIgnoreCase(this.location)) {
            SessionUtils.resetFilters();
            SessionUtils.resetEventList();
            intent = new Intent(this.owner.activity, EventListAgainNew.class);
            intent.putExtra("location", this.location);
            this.owner.activity.startActivity(intent);
            this.owner.activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
        }
    }

    public void updateDrawState(TextPaint textPaint) {
        textPaint.setUnderlineText(false);
    }
}
