/*
 * Shows "label::tag" strings in a list as large white text, keeping the tag on each row's view.
 */
package com.renvidex.eventOrganiser;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

class LargeTextArrayAdapter extends ArrayAdapter<String> {
    final EventManagmentActivity activity;

    LargeTextArrayAdapter(EventManagmentActivity activity, Context context, int textViewResourceId, String[] objects) {
        super(context, textViewResourceId, objects);
        this.activity = activity;
    }

    /**
     * A new TextView is built on every call and convertView is ignored, so no row view is reused.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Items are "label::tag"
        String item = getItem(position);
        // Each item must contain "::", otherwise splitItem[1] throws; for example "Open::2" shows
        // "Open" and tags the row "2", while "Open" alone fails.
        String[] splitItem = item.split("::");
        String contentString = splitItem[0];
        String tagValue = splitItem[1];

        TextView result = new TextView(activity);
        result.setText(contentString);
        // The tag travels with the row view, so a selection handler can read it without parsing
        // the label again.
        result.setTag(tagValue);
        // A text size of 16 and padding of 12 on every side make these rows larger than the
        // TextArrayAdapter rows.
        result.setTextSize(16);
        result.setPadding(12, 12, 12, 12);
        result.setTextColor(Color.WHITE);

        return result;
    }
}
