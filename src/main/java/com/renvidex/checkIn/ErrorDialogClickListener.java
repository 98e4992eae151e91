/*
 * Click handler for the error dialog's cancel view: it closes the dialog and resumes the scanner's
 * camera preview with the activity as result handler.
 */
package com.renvidex.checkIn;

import android.app.Dialog;
import android.view.View;

class ErrorDialogClickListener implements View.OnClickListener {
  final FullScannerActivity activity;
  final Dialog dialog;

  ErrorDialogClickListener(FullScannerActivity mActivity, Dialog mBottomSheetDialog) {
    activity = mActivity;
    dialog = mBottomSheetDialog;
  }

  @Override
  public void onClick(View view) {
    dialog.dismiss();
    activity.scanner.resumeCameraPreview(activity);
  }
}
