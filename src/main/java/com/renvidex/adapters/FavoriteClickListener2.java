/*
 * Click handler that records the tagged row index in the adapter's visibleCount and opens the
 * share dialog for that event.
 */
package com.renvidex.adapters;

import android.view.View;

class FavoriteClickListener2 implements View.OnClickListener {
    final DashboardEventsAdapter owner;

    FavoriteClickListener2(DashboardEventsAdapter dashboardEventsAdapter) {
        this.owner = dashboardEventsAdapter;
    }

    @Override
    public void onClick(View view) {
        owner.visibleCount = (int) view.getTag();
        owner.showShareDialog(view, owner.events.get(owner.visibleCount));
    }
}
