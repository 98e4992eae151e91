package com.renvidex.search;

/**
 * Closes the loading dialog once the task completes. The task's outcome is not inspected.
 */
class LocationTaskCompleteListener implements d.c.a.a.h.c_2<Void> {

    final SearchLocation location;

    LocationTaskCompleteListener(SearchLocation location) {
        this.location = location;
    }

    @Override
    public void a(d.c.a.a.h.h_2<Void> task) {
        location.dismissLoadingDialog();
    }
}
