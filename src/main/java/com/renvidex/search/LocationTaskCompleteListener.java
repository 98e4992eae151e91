/*
 * Dismisses the loading dialog when the task finishes, whether it succeeded or failed.
 */
package com.renvidex.search;

class LocationTaskCompleteListener implements com.google.android.gms.tasks.OnCompleteListener<Void> {

    final SearchLocation location;

    LocationTaskCompleteListener(SearchLocation location) {
        this.location = location;
    }

    @Override
    public void onComplete(com.google.android.gms.tasks.Task<Void> task) {
        location.dismissLoadingDialog();
    }
}
