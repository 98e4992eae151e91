package com.renvidex.myTickets;

import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class TicketsScrollListener extends RecyclerView.OnScrollListener {

    final ExperiencesTicketsFragment fragment;

    TicketsScrollListener(ExperiencesTicketsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // 0 is RecyclerView.SCROLL_STATE_IDLE, so this runs each time scrolling comes to rest.
        if (newState == 0) {
            // hide the ticket counter a while after scrolling has stopped
            Handler handler = new Handler();
            // Delay is 3000 ms. Every stop posts its own runnable, and none are cancelled.
            handler.postDelayed(new HideTicketCountRunnable(this), 3000L);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // For a list with no children, topPos stays 0, which leaves pull-to-refresh enabled.
        int topPos = 0;
        if (recyclerView != null && recyclerView.getChildCount() != 0) {
            View topView = recyclerView.getChildAt(0);
            topPos = recyclerView.getChildAdapterPosition(topView) == 0 ? topView.getTop() : -1;
        }
        // Refresh is allowed only while the top child is item 0 and its top edge is at or below the list's top.
        // Mid-list pulls therefore scroll instead of refreshing.
        fragment.refreshLayout.setEnabled(topPos >= 0);

        String itemTickets = String.valueOf(fragment.adapter.getItemCount());
        // Example: findLastVisibleItemPosition() returning 4 with 20 items gives the text "Tickets: 5 / 20".
        String firstItem = String.valueOf(fragment.layoutManager.findLastVisibleItemPosition() + 1);
        String page = firstItem + " / " + itemTickets;
        fragment.ticketNoText.setText("Tickets: " + page);
        fragment.ticketNoText.setVisibility(View.VISIBLE);
    }
}
