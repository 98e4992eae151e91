/*
 * Relays each toggle to HomeScreenFrag.onAppBarStateChanged, passing the enabled flag through
 * unchanged.
 */
package com.renvidex.home;

import com.renvidex.utils.ToggleListener;

class HomeLoadingListener implements ToggleListener {

    final HomeScreenFrag frag;

    HomeLoadingListener(HomeScreenFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onToggle(boolean isEnable) {
        frag.onAppBarStateChanged(isEnable);
    }
}
