package com.renvidex.home;

/**
 * Dismisses the home screen's fetch-location dialog without inspecting the task it receives.
 */
class HomeRefreshCallback implements d.c.a.a.h.c_2<Void> {
    final HomeScreenFrag homeScreen;

    HomeRefreshCallback(final HomeScreenFrag homeScreen) {
        this.homeScreen = homeScreen;
    }

    @Override
    public void a(final d.c.a.a.h.h_2<Void> task) {
        this.homeScreen.dismissFetchLocationDialog();
    }
}
