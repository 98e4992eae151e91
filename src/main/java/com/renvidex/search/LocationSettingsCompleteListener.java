package com.renvidex.search;

/**
 * Listener that dismisses the location dialog once the task completes.
 */
class LocationSettingsCompleteListener implements d.c.a.a.h.c_2<Void> {

    final SearchEvents events;

    LocationSettingsCompleteListener(SearchEvents searchEvents) {
        events = searchEvents;
    }

    /**
     * The task's result is ignored, and the dialog is dismissed on every completion.
     */
    @Override
    public void a(d.c.a.a.h.h_2<Void> task) {
        events.dismissLocationDialog();
    }
}
