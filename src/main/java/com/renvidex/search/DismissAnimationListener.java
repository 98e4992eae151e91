/*
 * Finishes closing a dialog once its animation ends. It dismisses the dialog and hides the dialog
 * view. When the keyword equals AppSettings, ignoring case, it then opens the system details
 * screen for the app package; null or any other keyword stops after hiding.
 */
package com.renvidex.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

/**
 * Helper animation listener for location dismiss animation.
 */
class DismissAnimationListener extends AnimatorListenerAdapter {

    final SearchEvents events;
    final Dialog dialog;
    final View view;
    final String keyword;

    DismissAnimationListener(SearchEvents searchEvents, Dialog locationDialog,
                             View dialogView, String type) {
        events = searchEvents;
        dialog = locationDialog;
        view = dialogView;
        keyword = type;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        dialog.dismiss();
        // INVISIBLE keeps the view's layout space, unlike GONE.
        view.setVisibility(View.INVISIBLE);
        if (keyword != null) {
            if (keyword.equalsIgnoreCase("AppSettings")) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package URI selects which app's details page the settings action opens.
                Uri uri = Uri.fromParts("package", "com.renvidex", null);
                intent.setData(uri);
                events.startActivity(intent);
            }
        }
    }
}
