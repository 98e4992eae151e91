/*
 * Swaps the coupon title for the coupon input field, then enables the text box, makes it focusable
 * by touch and focuses it so a code can be typed at once.
 */
package com.renvidex.home;

import android.view.View;

class ShowEditFieldClick implements View.OnClickListener
{
    final EventDetailsFrag frag;

    ShowEditFieldClick( EventDetailsFrag frag )
    {
        this.frag = frag;
    }

    @Override
    public void onClick( View v )
    {
        frag.couponTitle.setVisibility( View.GONE );
        frag.couponCodeLayout.setVisibility( View.VISIBLE );
        frag.couponEditText.setFocusable( true );
        frag.couponEditText.setFocusableInTouchMode( true );
        frag.couponEditText.setEnabled( true );
        frag.couponEditText.requestFocus();
    }
}
