/*
 * Gallery choice of the file dialog. It opens the gallery only when the order screen's check
 * reports that the storage permission is available.
 */
package com.renvidex.order;

import android.content.DialogInterface;

class FromGalleryListener implements DialogInterface.OnClickListener {

    final ChooseFileClickListener chooser;

    FromGalleryListener(ChooseFileClickListener chooser) {
        this.chooser = chooser;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (chooser.details.checkStoragePermission(chooser.details)) {
            chooser.details.openGallery();
        }
    }
}
