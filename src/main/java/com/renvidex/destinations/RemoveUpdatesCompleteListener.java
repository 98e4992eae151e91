/*
 * Dismisses the screen's fetch dialog once removal of location updates completes; onComplete runs
 * whether the task succeeded or failed.
 */
package com.renvidex.destinations;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class RemoveUpdatesCompleteListener implements OnCompleteListener<Void> {
    final DestinationSearchScreen screen;

    RemoveUpdatesCompleteListener(DestinationSearchScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public void onComplete(Task<Void> task) {
        screen.dismissFetchDialog();
    }
}
