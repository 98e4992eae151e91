/*
 * On pull-to-refresh, clears a set currency filter, restores the filter button tint and reloads
 * with true. Unlike the reset click, it leaves page, categoryId and destinationId unchanged.
 */
package com.renvidex.destinations;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renvidex.R;
import com.renvidex.session.SearchFilterState;

class ResetSelectionRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final AttractionsFragment fragment;

    ResetSelectionRefreshListener(AttractionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (SearchFilterState.getInstance().getCurrency() != null) {
            SearchFilterState.getInstance().setCurrency("");
            this.fragment.filterFab.setBackgroundTintList(androidx.core.content.ContextCompat.getColorStateList(this.fragment.getActivity(), R.color.colorPrimary1));
        }

        this.fragment.loadDestinations(true);
    }
}
