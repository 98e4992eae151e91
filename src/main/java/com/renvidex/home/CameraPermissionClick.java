/*
 * Dialog button handler that asks the fragment for the camera permission. The fragment's
 * onRequestPermissionsResult receives the answer under request code 1700.
 */
package com.renvidex.home;

import android.Manifest;
import android.content.DialogInterface;

class CameraPermissionClick implements DialogInterface.OnClickListener
{
    final ProfileEditFragment activity;

    CameraPermissionClick( ProfileEditFragment activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick( DialogInterface dialog, int which )
    {
        activity.requestPermissions( new String[]{ Manifest.permission.CAMERA }, 1700 );
    }
}
