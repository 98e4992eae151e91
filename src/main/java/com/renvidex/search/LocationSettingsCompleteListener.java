package com.renvidex.search;

/**
 * Listener that dismisses the location dialog once the task completes.
 */
class LocationSettingsCompleteListener implements com.google.android.gms.tasks.OnCompleteListener<Void> {

    final SearchEvents events;

    LocationSettingsCompleteListener(SearchEvents searchEvents) {
        events = searchEvents;
    }

    /**
     * The task's result is ignored, and the dialog is dismissed on every completion.
     */
    @Override
    public void onComplete(com.google.android.gms.tasks.Task<Void> task) {
        events.dismissLocationDialog();
    }
}
