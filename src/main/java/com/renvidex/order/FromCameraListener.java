/*
 * Camera choice of the file dialog. It opens the camera only when the order screen's check reports
 * that the camera permission is available.
 */
package com.renvidex.order;

import android.content.DialogInterface;

class FromCameraListener implements DialogInterface.OnClickListener {

    final ChooseFileClickListener chooser;

    FromCameraListener(ChooseFileClickListener chooser) {
        this.chooser = chooser;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (chooser.details.checkCameraPermission(chooser.details)) {
            chooser.details.openCamera();
        }
    }
}
