/*
 * Centres a clicked tab in its horizontal scroller, then passes the tab's tagged position and four
 * item lists to the fragment's highlightShow.
 */
package com.renvidex.home;

import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;

class TabCenterClickListener implements View.OnClickListener {
    final EventDetailsFrag detailsFrag;
    final View tabView;
    final HorizontalScrollView scroller;
    final ArrayList tabItems;
    final ArrayList priceItems;
    final ArrayList currencyItems;
    final ArrayList selectedItems;

    TabCenterClickListener(EventDetailsFrag detailsFrag, View view, HorizontalScrollView scroller, ArrayList tabItems, ArrayList priceItems, ArrayList currencyItems, ArrayList selectedItems) {
        this.detailsFrag = detailsFrag;
         tabView = view;
         this.scroller = scroller;
         this.tabItems = tabItems;
         this.priceItems = priceItems;
         this.currencyItems = currencyItems;
         this.selectedItems = selectedItems;
    }

    @Override
    public void onClick(View v) {
        // The tag must be an Integer.
        int pos = (Integer) v.getTag();
        Display display = detailsFrag.getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        // Scroll so that the clicked tab ends up centred on screen
        int width = size.x;
        // The target uses the display width, not the scroller's: a 1080-wide display with a tab at
        // left 900 and 200 wide gives 900 - 540 + 100 = 460, which puts the tab's middle at screen
        // x 540 when the scroller spans the screen.
        int scrollPos = tabView.getLeft() - (width / 2) + (tabView.getWidth() / 2);
        scroller.smoothScrollTo(scrollPos, 0);

        detailsFrag.highlightShow(pos, tabItems, priceItems, currencyItems, selectedItems);
    }
};
