/*
 * Shows "label::tag" strings in a list as small black text, keeping the tag on each row's view.
 */
package com.renvidex.eventOrganiser;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

class TextArrayAdapter extends ArrayAdapter<String> {
    final EventManagmentActivity activity;

    TextArrayAdapter(EventManagmentActivity activity, Context context, int textViewResourceId, String[] objects) {
        super(context, textViewResourceId, objects);
        this.activity = activity;
    }

    /**
     * A new TextView is built on every call and convertView is ignored, so row views are not
     * reused.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Items are "label::tag"
        String item = getItem(position);
        // Each item must contain "::", or splitItem[1] throws; for example "Paid::3" shows "Paid"
        // with tag "3".
        String[] splitItem = item.split("::");
        String contentString = splitItem[0];
        String tagValue = splitItem[1];

        TextView result = new TextView(activity);
        result.setText(contentString);
        result.setTag(tagValue);
        result.setTextSize(14);
        // The left padding of 14 is slightly wider than the other sides of 12, and the text size
        // of 14 is smaller than in LargeTextArrayAdapter.
        result.setPadding(14, 12, 12, 12);
        result.setTextColor(Color.BLACK);

        return result;
    }
}
