/*
 * Handles a tab click on the tickets screen. It scrolls the tab strip so the anchor view sits in
 * the middle of the screen width, then lets EventTickets highlight the tapped tab using the tab
 * and ticket lists.
 */
package com.renvidex.home;

import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;

class TicketTabClick implements View.OnClickListener
{
    final EventTickets tickets;
    final View anchorView;
    final ArrayList tabList;
    final HorizontalScrollView scrollView;

    final ArrayList ticketList;

    TicketTabClick( EventTickets tickets, final View anchorView, final HorizontalScrollView scrollView,
                    final ArrayList tabList, final ArrayList ticketList )
    {
        this.tickets = tickets;
        this.anchorView = anchorView;
        this.scrollView = scrollView;
        this.tabList = tabList;
        this.ticketList = ticketList;
    }

    @Override
    public void onClick( View v )
    {
        int tabId = ( Integer ) v.getTag();
        Display display = tickets.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize( size );
        int width = size.x;
        // Example: width 720, anchor left 1000 and anchor width 160 give 1000 - 360 + 80 = 720. A
        // negative result scrolls to the start.
        int scrollPosition = ( anchorView.getLeft() - ( width / 2 ) ) + ( anchorView.getWidth() / 2 );
        scrollView.smoothScrollTo( scrollPosition, 0 );
        tickets.highlightSelection( tabId, tabList, ticketList );
    }
}
