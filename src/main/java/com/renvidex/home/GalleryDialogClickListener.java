/*
 * Handles the gallery choice in the photo-source dialog. On Lollipop or later it runs the
 * fragment's reveal animation tagged "gallery", and the animation's end listener dismisses the
 * dialog and opens the gallery. Older platforms do both at once.
 */
package com.renvidex.home;

import android.app.Dialog;
import android.view.View;

class GalleryDialogClickListener implements View.OnClickListener{
    final ProfileEditFragment fragment;
    final View anchor;
    final Dialog dialog;

    GalleryDialogClickListener(ProfileEditFragment fragment, View anchor, Dialog dialog){
        this.fragment = fragment;
        this.anchor = anchor;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Unlike the camera handler, this one leaves the session's photo flags as they are.
        if(fragment.isLollipopOrLater())
            fragment.animateDialogReveal(anchor,false,dialog,"gallery");
        else {
            dialog.dismiss();
            fragment.openGallery();
        }
    }

}
