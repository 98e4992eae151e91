/*
 * Click handler that hides the coupon hint, shows the coupon layout and makes the coupon field
 * editable and focused.
 */
package com.renvidex.home;

import android.view.View;

class SearchFocusListener implements View.OnClickListener {

    final EventDetails details;

    SearchFocusListener(EventDetails details) {
        this.details = details;
    }

    @Override
    public void onClick(View view) {
        details.couponHintText.setVisibility(View.GONE);
        details.couponLayout.setVisibility(View.VISIBLE);
        // requestFocus succeeds only after the field is made focusable and enabled.
        details.couponEditText.setFocusable(true);
        details.couponEditText.setFocusableInTouchMode(true);
        details.couponEditText.setEnabled(true);
        details.couponEditText.requestFocus();
    }
}
