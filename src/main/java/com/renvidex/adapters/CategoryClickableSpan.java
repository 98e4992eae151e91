/*
 * Clickable text span for a location name in a dashboard row; tapping it opens the event list for
 * that location unless the adapter's sourceTag already equals it.
 */
package com.renvidex.adapters;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.renvidex.R;
import com.renvidex.home.EventListAgain;
import com.renvidex.utils.SessionUtils;

class CategoryClickableSpan extends ClickableSpan {
    final DashboardEventsAdapter owner;
    final String location;

    CategoryClickableSpan(DashboardEventsAdapter dashboardEventsAdapter, String str) {
        this.owner = dashboardEventsAdapter;
        this.location = str;
    }

    @Override
    public void onClick(View view) {
        // The comparison ignores case, so a location that differs only in letter case counts as
        // the current one and does nothing.
        if (!owner.sourceTag.equalsIgnoreCase(location)) {
            SessionUtils.clearSelectedFilters();
            SessionUtils.clearSelectedSort();
            Intent intent = new Intent(owner.activity, EventListAgain.class);
            intent.putExtra("location", location);
            owner.activity.startActivity(intent);
            owner.activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
        }
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        // super is not called, so besides removing the underline the default link colour is not
        // applied and the text keeps its normal paint.
        textPaint.setUnderlineText(false);
    }
}
