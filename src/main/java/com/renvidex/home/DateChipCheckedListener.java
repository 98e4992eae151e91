/*
 * Makes a row of date radio chips act as a single choice. Only a chip becoming checked does
 * anything; unchecking is ignored. The scroll view is moved so that chip sits mid-screen. Each
 * chip in the list is then checked only if its key parses to the checked button's view id, and the
 * matching chip's key and value are stored on EventDetails as searchText and couponText.
 */
package com.renvidex.home;

import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;

import com.renvidex.model.Selection;

import java.util.ArrayList;

class DateChipCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final EventDetails details;
    final View view;
    final HorizontalScrollView scrollView;
    final ArrayList dateChips;

    DateChipCheckedListener(EventDetails eventDetails, View view, HorizontalScrollView horizontalScrollView, ArrayList arrayList) {
        this.details = eventDetails;
        this.view = view;
        this.scrollView = horizontalScrollView;
        this.dateChips = arrayList;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int id = compoundButton.getId();
        if (isChecked) {
            Display defaultDisplay = this.details.getWindowManager().getDefaultDisplay();
            Point point = new Point();
            defaultDisplay.getSize(point);
            // Center the selected chip on screen
            this.scrollView.smoothScrollTo((this.view.getLeft() - (point.x / 2)) + (this.view.getWidth() / 2), 0);
            for (int i = 0; i < this.dateChips.size(); i++) {
                // Every chip key must be a decimal integer string; a non-numeric key throws
                // NumberFormatException.
                if (id == Integer.parseInt(((Selection) this.dateChips.get(i)).getKey())) {
                    ((Selection) this.dateChips.get(i)).getRadioButton().setChecked(true);
                    this.details.searchText = ((Selection) this.dateChips.get(i)).getKey();
                    this.details.couponText = ((Selection) this.dateChips.get(i)).getValue();
                } else {
                    ((Selection) this.dateChips.get(i)).getRadioButton().setChecked(false);
                }
            }
        }
    }
}
