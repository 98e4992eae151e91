/*
 * Click handler that clears the attraction filters and reloads the list from the first page.
 */
package com.renvidex.destinations;

import android.view.View;

import com.renvidex.R;
import com.renvidex.session.SearchFilterState;

class ResetSelectionClickListener implements View.OnClickListener {
    final AttractionsFragment fragment;

    ResetSelectionClickListener(AttractionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        try {
            // Page 0 restarts paging. categoryId and destinationId become empty and are saved into
            // SearchFilterState through setTimeZone and setLocale respectively.
            this.fragment.page = 0;
            this.fragment.categoryId = "";
            this.fragment.destinationId = "";
            SearchFilterState.getInstance().setTimeZone(this.fragment.categoryId);
            SearchFilterState.getInstance().setLocale(this.fragment.destinationId);
            // Any non-null currency, even one that is already empty, is reset to empty, and the
            // filter button returns to the colorPrimary1 tint.
            if (SearchFilterState.getInstance().getCurrency() != null) {
                SearchFilterState.getInstance().setCurrency("");
                this.fragment.filterFab.setBackgroundTintList(androidx.core.content.ContextCompat.getColorStateList(this.fragment.getActivity(), R.color.colorPrimary1));
            }

            // Passes false, where the pull-to-refresh handler passes true.
            this.fragment.loadDestinations(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
