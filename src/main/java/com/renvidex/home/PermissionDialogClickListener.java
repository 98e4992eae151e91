/*
 * Dialog button handler that asks, through the fragment, for permission to read external storage,
 * using request code 1800.
 */
package com.renvidex.home;

import android.content.DialogInterface;

class PermissionDialogClickListener implements DialogInterface.OnClickListener{
    final ProfileEditFragment fragment;

    PermissionDialogClickListener(ProfileEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The pressed button is not checked, so any button wired to this listener triggers the
        // request.
        fragment.requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE},
                1800);
    }
}
