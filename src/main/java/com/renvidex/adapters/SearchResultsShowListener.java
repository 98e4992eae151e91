/*
 * Dialog show listener that plays the SearchedEventsAdapter's opening reveal on the captured view
 * when isLollipopOrLater is true, passing null for every other argument.
 */
package com.renvidex.adapters;

import android.content.DialogInterface;
import android.view.View;

class SearchResultsShowListener implements DialogInterface.OnShowListener {
    final SearchedEventsAdapter adapter;
    final View view;


    SearchResultsShowListener(SearchedEventsAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (this.adapter.isLollipopOrLater()) {
            this.adapter.animateReveal(this.view, true, null, null, null, null, null, null);
        }
    }
}
