/*
 * Handles the camera choice in the photo-source dialog. It first resets the session's photo flags.
 * On Lollipop or later the fragment's reveal animation runs, tagged "camera", and its end listener
 * dismisses the dialog and opens the camera; on older platforms both happen at once.
 */
package com.renvidex.home;

import android.app.Dialog;
import android.view.View;

import com.renvidex.utils.SessionUtils;

class CameraPermissionClickListener implements View.OnClickListener{
    final ProfileEditFragment fragment;
    final View anchor;
    final Dialog dialog;

    CameraPermissionClickListener(ProfileEditFragment fragment, View anchor, Dialog dialog){
        this.fragment = fragment;
        this.anchor = anchor;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Both flags are cleared before the camera opens, so the state of an earlier capture or
        // upload does not carry into this one.
        SessionUtils.setPhotoTaken(false);
        SessionUtils.setPhotoUploaded(false);
        if(fragment.isLollipopOrLater())
            fragment.animateDialogReveal(anchor,false,dialog,"camera");
        else {
            dialog.dismiss();
            fragment.openCamera();
        }
    }

}
