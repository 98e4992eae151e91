/*
 * Animation listener that calls the summary activity's showSuccessToast once the animation ends;
 * start and repeat events do nothing.
 */
package com.renvidex.checkIn;

import android.view.animation.Animation;

class SummaryAnimationListener implements Animation.AnimationListener {
  final CheckInSummaryActivity activity;

  SummaryAnimationListener(CheckInSummaryActivity mActivity) {
    activity = mActivity;
  }

  @Override
  public void onAnimationStart(Animation animation) {
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    activity.showSuccessToast();

  }

  @Override
  public void onAnimationRepeat(Animation animation) {

  }
}
