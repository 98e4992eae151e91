package com.renvidex.destinations;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

/**
 * End of the closing reveal of the location settings dialog: dismisses the dialog, hides the
 * view, and for "AppSettings" opens this app's details page in system settings.
 */
class RevealAnimatorListener extends AnimatorListenerAdapter {
    final DestinationSearchScreen screen;
    final Dialog dialog;
    final View view;
    final String actionType;

    RevealAnimatorListener(DestinationSearchScreen screen, Dialog dialog, View view, String actionType) {
        this.screen = screen;
        this.dialog = dialog;
        this.view = view;
        this.actionType = actionType;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        dialog.dismiss();
        view.setVisibility(View.INVISIBLE);
        if (actionType != null && actionType.equalsIgnoreCase("AppSettings")) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", screen.getPackageName(), null));
            screen.startActivity(intent);
        }
    }
}
