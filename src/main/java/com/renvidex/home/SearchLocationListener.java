package com.renvidex.home;

import android.content.Intent;

import com.renvidex.R;
import com.renvidex.search.SearchLocation;

class SearchLocationListener extends d.b.a.r.a_2 {

    final HomeScreenFrag frag;

    SearchLocationListener(HomeScreenFrag frag) {
        this.frag = frag;
    }

    @Override
    public void a(d.b.a.r transition) {
        super.a(transition);
    }

    @Override
    public void a(d.b.a.r transition, boolean isReturning) {
    }

    /**
     * When c is called, the location search opens with "isEvent" set to true and the popup
     * animation.
     */
    @Override
    public void c(d.b.a.r transition) {
        super.c(transition);
        Intent searchEvent = new Intent(frag.d(), SearchLocation.class);
        searchEvent.putExtra("isEvent", true);
        frag.d().startActivity(searchEvent);
        frag.d().overridePendingTransition(R.anim.popup_show, R.anim.no_anim);
    }
}
