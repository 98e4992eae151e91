/*
 * Dialog button handler that requests write-external-storage permission through the given context,
 * which must be an Activity for the cast to succeed.
 */
package com.renvidex.eventOrganiser;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

class TransactionStoragePermissionListener implements DialogInterface.OnClickListener {
    final EventTransaction transaction;
    final Context context;

    TransactionStoragePermissionListener(EventTransaction trans, Context ctx) {
        transaction = trans;
        context = ctx;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The result is delivered to the activity's onRequestPermissionsResult with request code
        // 1400.
        ActivityCompat.requestPermissions((Activity) context, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1400);
    }
}
