/*
 * Runnable that switches the EventDetails footer between a buy-tickets button showing the given
 * text and an event-ended label. It then makes bottomLayout visible and slides it up.
 */
package com.renvidex.home;

class EventStatusUpdater implements Runnable {
    final EventDetails eventDetails;
    final boolean visible;
    final String text;

    EventStatusUpdater(EventDetails eventDetails, boolean visible, String text) {
        this.eventDetails = eventDetails;
        this.visible = visible;
        this.text = text;
    }

    @Override
    public void run() {
        if (this.visible) {
            // 8 is View.GONE and 0 is View.VISIBLE, so exactly one of the two views ends up shown
            // in either branch.
            this.eventDetails.tv_event_ended.setVisibility(8);
            this.eventDetails.buy_tickets.setVisibility(0);
            this.eventDetails.buy_tickets.setText(this.text);
        } else {
            this.eventDetails.buy_tickets.setVisibility(8);
            this.eventDetails.tv_event_ended.setVisibility(0);
        }
        this.eventDetails.bottomLayout.setVisibility(0);
        this.eventDetails.animateSlideUp(this.eventDetails.bottomLayout);
    }
}
