/*
 * Adapter that draws each "label::value" item as a new white TextView showing the label and tagged
 * with the value.
 */
package com.renvidex.eventOrganiser;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

class AllTransactionListAdapter extends ArrayAdapter<String> {
    final AllTransaction transaction;

    AllTransactionListAdapter(AllTransaction trans, Context context, int layout, String[] items) {
        super(context, layout, items);
        transaction = trans;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each item must contain "::": "Last week::7" gives text "Last week" and tag "7", while an
        // item without the separator makes res[1] throw.
        String[] res = getItem(position).split("::");
        String option = res[0];
        String value = res[1];

        // A fresh view is built on every call, ignoring convertView, with the transaction screen
        // as its Context.
        TextView opt = new TextView(transaction);
        opt.setText(option);
        opt.setTag(value);
        opt.setTextSize(16);
        opt.setPadding(12, 12, 12, 12);
        opt.setTextColor(Color.WHITE);

        return opt;
    }
}
