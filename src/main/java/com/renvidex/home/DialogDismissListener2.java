/*
 * Dismiss listener that takes no action when its dialog closes; it keeps the fragment reference it
 * was built with.
 */
package com.renvidex.home;

import android.content.DialogInterface;

class DialogDismissListener2 implements DialogInterface.OnDismissListener
{
    final EventDetailsFrag frag;

    DialogDismissListener2( EventDetailsFrag frag )
    {
        this.frag = frag;
    }

    @Override
    public void onDismiss( DialogInterface dialog )
    {
    }
}
