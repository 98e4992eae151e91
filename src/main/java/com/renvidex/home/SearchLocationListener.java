/*
 * Reacts to the tap target highlight attached to the home screen fragment: tapping the target
 * opens the location search as an event search, outer circle clicks keep the default handling, and
 * dismissal does nothing.
 */
package com.renvidex.home;

import com.getkeepsafe.taptargetview.TapTargetView;

import android.content.Intent;

import com.renvidex.R;
import com.renvidex.search.SearchLocation;

class SearchLocationListener extends TapTargetView.Listener {

    final HomeScreenFrag frag;

    SearchLocationListener(HomeScreenFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onOuterCircleClick(TapTargetView transition)
    {
        super.onOuterCircleClick(transition);
    }

    @Override
    public void onTargetDismissed(TapTargetView transition, boolean isReturning) {
    }

    /**
     * When the target is clicked, the location search opens with "isEvent" set to true and the popup
     * animation.
     */
    @Override
    public void onTargetClick(TapTargetView transition)
    {
        // The super call runs first, so the library's own target click handling happens before the
        // new screen starts.
        super.onTargetClick(transition);
        Intent searchEvent = new Intent(frag.getActivity(), SearchLocation.class);
        searchEvent.putExtra("isEvent", true);
        frag.getActivity().startActivity(searchEvent);
        frag.getActivity().overridePendingTransition(R.anim.popup_show, R.anim.no_anim);
    }
}
