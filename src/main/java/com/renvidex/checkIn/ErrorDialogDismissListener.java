/*
 * Resumes the camera preview, with the activity as result handler, whenever the error dialog
 * closes, including by back press.
 */
package com.renvidex.checkIn;

import android.content.DialogInterface;

class ErrorDialogDismissListener implements DialogInterface.OnDismissListener {
  final FullScannerActivity activity;

  ErrorDialogDismissListener(FullScannerActivity fullScannerActivity) {
    activity = fullScannerActivity;
  }

  @Override
  public void onDismiss(DialogInterface d) {
    activity.scanner.resumeCameraPreview(activity);
  }
}
