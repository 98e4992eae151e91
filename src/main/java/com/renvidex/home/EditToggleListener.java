/*
 * When clicked, switches the coupon area of an EventDetailsFrag from its title to an editable code
 * field. It hides the title, shows the input layout, and makes the text field focusable, enabled
 * and focused.
 */
package com.renvidex.home;

import android.view.View;

class EditToggleListener implements View.OnClickListener {
    final EventDetailsFrag fragment;

    EditToggleListener(EventDetailsFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.couponTitle.setVisibility(View.GONE);
        this.fragment.couponCodeLayout.setVisibility(View.VISIBLE);
        // Both focusable flags are set, so the field can take focus from touch as well as from
        // requestFocus.
        this.fragment.couponEditText.setFocusable(true);
        this.fragment.couponEditText.setFocusableInTouchMode(true);
        this.fragment.couponEditText.setEnabled(true);
        this.fragment.couponEditText.requestFocus();
    }
}
