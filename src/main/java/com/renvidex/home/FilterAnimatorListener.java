/*
 * Runs when the filter menu's icon animation starts. The icon becomes the clear or the filter
 * drawable according to isOpened(), and the first FAB is recoloured. With any top-level or sub
 * filter selected, the closed menu uses the accent colour and shows the count badge; an open menu
 * uses the other colour and hides the badge. With no filters, fixed label colours are applied
 * instead.
 */
package com.renvidex.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.renvidex.R;
import com.renvidex.utils.SessionUtils;

class FilterAnimatorListener extends AnimatorListenerAdapter {
    final EventListAgain listAgain;

    FilterAnimatorListener(EventListAgain eventListAgain) {
        this.listAgain = eventListAgain;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        listAgain.filterMenu.getMenuIconView().setImageResource(listAgain.filterMenu.isOpened() ? R.drawable.ic_clear : R.drawable.ic_filter);

        // Highlight the filter button while any filter is applied
        if ((SessionUtils.getSelectedFilters() != null && SessionUtils.getSelectedFilters().size() > 0)
                || (SessionUtils.getSelectedSubFilters() != null && SessionUtils.getSelectedSubFilters().size() > 0)) {
            // With filters active, the normal colour depends on b(). The pressed and ripple
            // colours are fixed.
            listAgain.fabOne.setColorNormal(listAgain.filterMenu.isOpened() ? androidx.core.content.ContextCompat.getColor(listAgain, R.color.gplus_color_3) : androidx.core.content.ContextCompat.getColor(listAgain, R.color.colorAccent));
            listAgain.fabOne.setColors(listAgain.filterMenu.isOpened() ? androidx.core.content.ContextCompat.getColor(listAgain, R.color.gplus_color_3) : androidx.core.content.ContextCompat.getColor(listAgain, R.color.colorAccent), androidx.core.content.ContextCompat.getColor(listAgain, R.color.colorAccent), androidx.core.content.ContextCompat.getColor(listAgain, R.color.gplus_color_3));
            listAgain.filterCountView.setVisibility(listAgain.filterMenu.isOpened() ? View.GONE : View.VISIBLE);
        } else {
            // With no filters selected, the count badge's visibility is left untouched here.
            listAgain.fabOne.setColors(androidx.core.content.ContextCompat.getColor(listAgain, R.color.labelNormal), androidx.core.content.ContextCompat.getColor(listAgain, R.color.labelPressed), androidx.core.content.ContextCompat.getColor(listAgain, R.color.labelNormal));
        }
    }
}
