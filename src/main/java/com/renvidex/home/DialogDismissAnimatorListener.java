/*
 * Runs when the dialog's animation ends. It dismisses the dialog, hides the animated view, then
 * starts the action named by tabName on the fragment.
 */
package com.renvidex.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.view.View;

class DialogDismissAnimatorListener extends AnimatorListenerAdapter{
    final ProfileEditFragment fragment;
    final Dialog dialog;
    final View view;
    final String tabName;

    DialogDismissAnimatorListener(ProfileEditFragment fragment, Dialog dialog, View view, String tabName) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.view = view;
        this.tabName = tabName;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The dismissal waits until here so the dialog stays on screen for the whole animation.
        dialog.dismiss();
        view.setVisibility(View.INVISIBLE);
        // tabName is matched ignoring case: "camera" opens the camera and "gallery" opens the
        // gallery. Null or any other value only closes the dialog.
        if(tabName!=null&&tabName.equalsIgnoreCase("camera")){
            fragment.openCamera();
        }else
        if(tabName!=null&&tabName.equalsIgnoreCase("gallery")){
            fragment.openGallery();
        }
    }
}
