/*
 * Click handler for a show tab in a horizontal strip. It scrolls the strip so the anchor tab sits
 * in the middle of the screen, then asks the screen to select the show at the clicked view's tag
 * index, passing the four lists it was given.
 */
package com.renvidex.home;

import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;

class EventDetailsTabClickListener implements View.OnClickListener{
    final EventDetails details;
    final View anchorView;
    final HorizontalScrollView scrollView;
    final ArrayList firstList;
    final ArrayList secondList;
    final ArrayList thirdList;
    final ArrayList fourthList;

    EventDetailsTabClickListener(EventDetails details, View anchorView, HorizontalScrollView scrollView, ArrayList firstList, ArrayList secondList, ArrayList thirdList, ArrayList fourthList) {
        this.details = details;
        this.anchorView = anchorView;
        this.scrollView = scrollView;
        this.firstList = firstList;
        this.secondList = secondList;
        this.thirdList = thirdList;
        this.fourthList = fourthList;
    }

    @Override
    public void onClick(View v) {
        int tag=(Integer)v.getTag();
        // The display width is used rather than the scroll view's width, so the tab is exactly
        // centered only when the strip spans the screen.
        Display display = details.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        // The offset is the tab's left edge minus half the display width plus half the tab's
        // width. For example, a 1080 display and a 200-wide tab at left 900 give 900 - 540 + 100 =
        // 460. smoothScrollTo clamps values outside the strip's range.
        int toScroll=anchorView.getLeft()-width/2+anchorView.getWidth()/2;
        scrollView.smoothScrollTo(toScroll,0);
        details.selectShow(tag,firstList,secondList,thirdList,fourthList);
    }
}
