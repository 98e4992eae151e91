package com.renvidex.search;

import android.view.View;

class NewYearLocationClickListener implements View.OnClickListener {

    final SearchNewYearLocation location;

    NewYearLocationClickListener(SearchNewYearLocation location) {
        this.location = location;
    }

    @Override
    public void onClick(View v) {
        // Any exception from handleActionClick is caught and printed, so a tap never crashes the
        // screen.
        try {
            location.handleActionClick();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
