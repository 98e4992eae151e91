/*
 * Click handler that swaps the coupon hint for the coupon input layout and gets the field ready
 * for typing.
 */
package com.renvidex.home;

import android.view.View;

class SearchFocusClickListener implements View.OnClickListener{

    final EventDetails details;

    SearchFocusClickListener(EventDetails details) {
        this.details = details;
    }

    @Override
    public void onClick(View v) {
        details.couponHintText.setVisibility(View.GONE);
        details.couponLayout.setVisibility(View.VISIBLE);
        // The field is made focusable, touch-focusable and enabled before requestFocus, because a
        // view that cannot take focus refuses the request.
        details.couponEditText.setFocusable(true);
        details.couponEditText.setFocusableInTouchMode(true);
        details.couponEditText.setEnabled(true);
        details.couponEditText.requestFocus();
    }
}
