/*
 * Dialog button handler that asks the system for the camera permission for the order screen.
 */
package com.renvidex.order;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

class CameraPermissionListener implements DialogInterface.OnClickListener {

    final OrderDetails details;
    final Context context;

    CameraPermissionListener(OrderDetails details, Context context) {
        this.details = details;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The context must be an Activity or this cast throws. The request code 1300 is passed
        // back to the activity's permission result callback, which tells the responses apart by
        // it.
        ActivityCompat.requestPermissions((Activity) context,
                new String[]{Manifest.permission.CAMERA},
                1300);
    }
}
