/*
 * Swaps the origin and destination code and name labels as the swap animation begins; the end and
 * repeat callbacks do nothing.
 */
package com.renvidex.flights;

import android.view.animation.Animation;

class SwapLocationAnimationListener implements Animation.AnimationListener {
    final FlightScreenFrag frag;

    SwapLocationAnimationListener(FlightScreenFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Both origin strings are saved first because the next two lines overwrite the origin
        // views, so codes AAA and BBB become BBB and AAA.
        String originCode = frag.tvFromCode.getText().toString();
        String originName = frag.tvFromLoc.getText().toString();

        frag.tvFromCode.setText(frag.tvToCode.getText().toString());
        frag.tvFromLoc.setText(frag.tvToLoc.getText().toString());

        frag.tvToCode.setText(originCode);
        frag.tvToLoc.setText(originName);

    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
