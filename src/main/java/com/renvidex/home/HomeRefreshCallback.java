/*
 * When the Play Services task completes, whether or not it succeeded, the home fragment's
 * fetch-location dialog is dismissed; the result is never read.
 */
package com.renvidex.home;

class HomeRefreshCallback implements com.google.android.gms.tasks.OnCompleteListener<Void> {
    final HomeScreenFrag homeScreen;

    HomeRefreshCallback(final HomeScreenFrag homeScreen) {
        this.homeScreen = homeScreen;
    }

    @Override
    public void onComplete(final com.google.android.gms.tasks.Task<Void> task) {
        this.homeScreen.dismissFetchLocationDialog();
    }
}
