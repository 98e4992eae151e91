/*
 * Applies the filter dialog's choices to EventManagmentActivity and reloads its event list from
 * the start.
 */
package com.renvidex.eventOrganiser;

import android.app.AlertDialog;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.renvidex.R;

class FilterApplyClickListener implements View.OnClickListener {

    final EventManagmentActivity activity;
    final AlertDialog dialog;

    FilterApplyClickListener(EventManagmentActivity activity, AlertDialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        activity.FilterImageView.setClickable(true);
        dialog.dismiss();
        // Paging restarts here: page goes back to 1, lastEventId back to "0", and the list is
        // emptied and redrawn before loadEvents(true) fetches the first batch.
        activity.page = 1;
        // An empty filter value leaves its label showing whatever text it already had.
        if (!activity.startDateFilter.equalsIgnoreCase("")){
            activity.startDateText.setText(activity.startDateFilter);
        }

        if (!activity.createdDateFilter.equalsIgnoreCase("")){
            activity.createdDateText.setText(activity.createdDateFilter);
        }

        activity.FilterImageView.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.filter_selected));
        activity.lastEventId = "0";
        activity.events.clear();
        activity.eventAdapter.notifyDataSetChanged();
        activity.loadEvents(true);


    }
}
