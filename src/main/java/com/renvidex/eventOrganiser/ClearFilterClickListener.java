/*
 * Clears the date filters on the event management screen when the filter dialog's clear control is
 * tapped, then reloads the event list from scratch.
 */
package com.renvidex.eventOrganiser;

import android.app.AlertDialog;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.renvidex.R;

class ClearFilterClickListener implements View.OnClickListener {
    final EventManagmentActivity activity;
    final AlertDialog dialog;

    ClearFilterClickListener(EventManagmentActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Makes the filter icon clickable again and puts back its default drawable, so the screen
        // no longer looks filtered.
        this.activity.FilterImageView.setClickable(true);
        this.activity.createdDateFilter = "";
        this.activity.startDateFilter = "";
        this.activity.createdDateText.setText("Select Date");
        this.activity.startDateText.setText("Select Date");
        this.activity.FilterImageView.setImageDrawable(ContextCompat.getDrawable(this.activity, R.drawable.ic_filter));
        // Paging is reset here so that the reload below does not continue from a page reached
        // under the old filter.
        this.activity.hasMorePages = true;
        this.activity.page = 1;
        this.dialog.dismiss();
        // "0" together with page 1 makes loadEvents start from the first result.
        this.activity.lastEventId = "0";
        // The old rows are dropped and the adapter told before loadEvents(true) runs, so filtered
        // rows from before do not stay on screen.
        this.activity.events.clear();
        this.activity.eventAdapter.notifyDataSetChanged();
        this.activity.loadEvents(true);
    }
}
