package com.renvidex.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.renvidex.R;
import com.renvidex.utils.SessionUtils;

/**
 * Animation listener for the floating menu.
 */
class SearchAgainAnimationListener extends AnimatorListenerAdapter {

    final SearchEventsAgain events;

    SearchAgainAnimationListener(SearchEventsAgain searchEvents) {
        events = searchEvents;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // The icon and colours are set when the animation starts, chosen by filterMenu.isOpened(), so
        // they change as the menu animates.
        events.filterMenu.getMenuIconView().setImageResource(events.filterMenu.isOpened() ? R.drawable.ic_clear : R.drawable.ic_filter);

        // Filters count as active if either the basic or the extra list is non-empty. When active,
        // the first fab is highlighted and the count badge shows unless filterMenu.isOpened() is true.
        // Otherwise neutral label colours are used and the badge is left unchanged.
        if ((SessionUtils.getSelectedFilters() != null && SessionUtils.getSelectedFilters().size() > 0) ||
                (SessionUtils.getSelectedExtraFilters() != null && SessionUtils.getSelectedExtraFilters().size() > 0)) {
            events.firstFilterFab.setColorNormal(events.filterMenu.isOpened() ? androidx.core.content.ContextCompat.getColor(events, R.color.gplus_color_3) :
                    androidx.core.content.ContextCompat.getColor(events, R.color.colorPrimary));
            events.firstFilterFab.setColors(events.filterMenu.isOpened() ? androidx.core.content.ContextCompat.getColor(events, R.color.gplus_color_3) :
                    androidx.core.content.ContextCompat.getColor(events, R.color.colorPrimary),
                    androidx.core.content.ContextCompat.getColor(events, R.color.colorPrimary),
                    androidx.core.content.ContextCompat.getColor(events, R.color.gplus_color_3));
            events.filterCountView.setVisibility(events.filterMenu.isOpened() ? View.GONE : View.VISIBLE);
        } else {
            events.firstFilterFab.setColors(androidx.core.content.ContextCompat.getColor(events, R.color.labelNormal),
                    androidx.core.content.ContextCompat.getColor(events, R.color.labelPressed),
                    androidx.core.content.ContextCompat.getColor(events, R.color.labelNormal));
        }
    }
}
