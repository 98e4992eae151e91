/*
 * Runnable that, when run, calls back-press handling on the CheckInSummaryActivity it was given.
 */
package com.renvidex.checkIn;

class BackPressRunnable implements Runnable {
  final CheckInSummaryActivity activity;

  BackPressRunnable(CheckInSummaryActivity mActivity) {
    activity = mActivity;
  }

  @Override
  public void run() {
    activity.onBackPressed();
  }
}
