/*
 * Restyles the search screen's floating filter menu each time its open or close animation starts.
 * The menu icon, the badge showing how many filters are selected, and the main button's colours
 * all follow the menu's open state. The count comes from the shared SessionUtils filter lists.
 */
package com.renvidex.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.renvidex.R;
import com.renvidex.utils.SessionUtils;

class FilterAnimationListener extends AnimatorListenerAdapter {

    final SearchEventsList activity;

    FilterAnimationListener(SearchEventsList activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Shows the clear icon while the menu reports itself open and the filter icon otherwise.
        activity.filterMenu.getMenuIconView().setImageResource(activity.filterMenu.isOpened() ? R.drawable.ic_clear : R.drawable.ic_filter);
        // The highlighted styling applies only when at least one plain or extra filter is
        // selected.
        if ((SessionUtils.getSelectedFilters() != null && SessionUtils.getSelectedFilters().size() > 0) || (SessionUtils.getSelectedExtraFilters() != null && SessionUtils.getSelectedExtraFilters().size() > 0)) {
            if (SessionUtils.getSelectedExtraFilters() != null && SessionUtils.getSelectedExtraFilters().size() > 0) {
                // Both lists count towards the badge, e.g. 2 filters plus 1 extra filter gives 3.
                activity.selectedCount = SessionUtils.getSelectedFilters().size() + SessionUtils.getSelectedExtraFilters().size();
            } else {
                // This branch is reached only when plain filters exist and the extra list is null
                // or empty.
                activity.selectedCount = SessionUtils.getSelectedFilters().size();
            }
            activity.filterCountText.setText(String.valueOf(activity.selectedCount));
            activity.fabFilter1.setColorNormal(activity.filterMenu.isOpened() ? ContextCompat.getColor(activity, R.color.gplus_color_3) : ContextCompat.getColor(activity, R.color.colorPrimary));
            activity.fabFilter1.setColors(activity.filterMenu.isOpened() ? ContextCompat.getColor(activity, R.color.gplus_color_3) : ContextCompat.getColor(activity, R.color.colorPrimary), ContextCompat.getColor(activity, R.color.colorPrimary), ContextCompat.getColor(activity, R.color.gplus_color_3));
            // The badge is hidden while the menu is open so it does not overlap the clear icon.
            activity.filterCountText.setVisibility(activity.filterMenu.isOpened() ? View.GONE : View.VISIBLE);
        } else {
            // With no filters selected, the button takes the label colours and the badge text is
            // left unchanged.
            activity.fabFilter1.setColors(ContextCompat.getColor(activity, R.color.labelNormal), ContextCompat.getColor(activity, R.color.labelPressed), ContextCompat.getColor(activity, R.color.labelNormal));
        }
    }
}
