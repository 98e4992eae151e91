package com.renvidex.eventOrganiser;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

/**
 * Every text change triggers a new load, so each keystroke sends a request.
 */
class SearchTextWatcher implements TextWatcher {
    final EventManagmentActivity activity;

    SearchTextWatcher(EventManagmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any change restarts from the beginning: offset 0, lastEventId "0" and an empty list,
        // then a filtered load, or the full list when the text is cleared.
        activity.loadOffset = 0;
        activity.lastEventId = "0";
        activity.events.clear();
        activity.eventAdapter.notifyDataSetChanged();
        if (s.length() != 0) {
            activity.commonFilter = s.toString();
            Log.e("searchValue: ", activity.commonFilter);
            activity.loadEvents(false);
        } else {
            activity.commonFilter = "";
            activity.loadEvents(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
