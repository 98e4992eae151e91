/*
 * Layout listener that hides the scanner frame, the "or" label and the flash controls while the
 * soft keyboard is open, and shows them again when it closes.
 */
package com.renvidex.checkIn;

import android.view.View;
import android.view.ViewTreeObserver;

import com.renvidex.utils.AppUtils;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final FullScannerActivity activity;

  KeyboardLayoutListener(FullScannerActivity fullScannerActivity) {
    activity = fullScannerActivity;
  }

  @Override
  public void onGlobalLayout() {
    // Hide the scanner while the soft keyboard takes up the screen
    int heightDiff = activity.mCoordinatorLayout.getRootView().getHeight()
        - activity.mCoordinatorLayout.getHeight();
    // The gap between the root view and the layout counts as an open keyboard once it exceeds
    // AppUtils.dpToPx for 100.
    if (heightDiff > AppUtils.dpToPx(activity, 100.0F)) {
      activity.textViewOr.setVisibility(View.GONE);
      activity.flashLayoutContainer.setVisibility(View.GONE);
      activity.mViewGroup.setVisibility(View.GONE);
    } else {
      activity.textViewOr.setVisibility(View.VISIBLE);
      activity.flashLayoutContainer.setVisibility(View.VISIBLE);
      activity.mViewGroup.setVisibility(View.VISIBLE);
    }

  }
}
