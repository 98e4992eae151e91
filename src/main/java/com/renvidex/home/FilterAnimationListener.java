/*
 * Runs at the start of the filter menu's open or close animation. It swaps the menu icon between
 * clear and filter and recolors the first floating button. When any saved filter categories or
 * dates exist, the button uses one highlight color while the menu is open and the accent color
 * while closed, and the count text is hidden while open. With no saved filters, it uses the
 * neutral label colors.
 */
package com.renvidex.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.renvidex.R;
import com.renvidex.utils.SessionUtils;

class FilterAnimationListener extends AnimatorListenerAdapter {
    final EventListAgainNew list;

    FilterAnimationListener(EventListAgainNew eventListAgainNew) {
        this.list = eventListAgainNew;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        list.filterMenu.getMenuIconView().setImageResource(list.filterMenu.isOpened() ? R.drawable.ic_clear : R.drawable.ic_filter);
        // Either saved categories or saved dates count as active filters.
        if ((SessionUtils.getFilterCategories() != null && SessionUtils.getFilterCategories().size() > 0)
                || (SessionUtils.getFilterDates() != null && SessionUtils.getFilterDates().size() > 0)) {
            list.fabFirst.setColorNormal(list.filterMenu.isOpened() ? ContextCompat.getColor(list, R.color.gplus_color_3) : ContextCompat.getColor(list, R.color.colorAccent));
            list.fabFirst.setColors(list.filterMenu.isOpened() ? ContextCompat.getColor(list, R.color.gplus_color_3) : ContextCompat.getColor(list, R.color.colorAccent), ContextCompat.getColor(list, R.color.colorAccent), ContextCompat.getColor(list, R.color.gplus_color_3));
            list.filterCountText.setVisibility(list.filterMenu.isOpened() ? View.GONE : View.VISIBLE);
        } else {
            // With no filters, the count text's visibility is left as it was.
            list.fabFirst.setColors(ContextCompat.getColor(list, R.color.labelNormal),
                    ContextCompat.getColor(list, R.color.labelPressed), ContextCompat.getColor(list, R.color.labelNormal));
        }
    }
}
