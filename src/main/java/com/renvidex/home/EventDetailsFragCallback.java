/*
 * TapTargetView listener for the hint on the details fragment. Cancelling or dismissing the hint
 * records it as seen in the session and hides the swipe image.
 */
package com.renvidex.home;

import com.getkeepsafe.taptargetview.TapTargetView;
import android.view.View;

import com.renvidex.utils.SessionUtils;

class EventDetailsFragCallback extends TapTargetView.Listener {
    final EventDetailsFrag frag;

    EventDetailsFragCallback(EventDetailsFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onTargetClick(TapTargetView dialog) {
        super.onTargetClick(dialog);
        // Dismissing the view makes the library call onTargetDismissed, which records the hint as
        // seen.
        dialog.dismiss(true);
    }

    @Override
    public void onTargetCancel(TapTargetView dialog) {
        super.onTargetCancel(dialog);
        // Cancel and dismiss both set the flag and hide the image, so it does no harm if both run.
        SessionUtils.setMapImageSeen(true);
        frag.swipeImage.setVisibility(View.GONE);
    }

    @Override
    public void onTargetDismissed(TapTargetView baseDialog, boolean actionButton) {
        SessionUtils.setMapImageSeen(true);
        frag.swipeImage.setVisibility(View.GONE);
    }
}
