package com.renvidex.search;

import android.view.View;

class NewYearLocationClickListener implements View.OnClickListener {

    final SearchLocation location;

    NewYearLocationClickListener(SearchLocation location) {
        this.location = location;
    }

    @Override
    public void onClick(View v) {
        // Any exception from onClick is caught and printed, so a tap never crashes the
        // screen.
        try {
            location.onClick(v);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
