/*
 * Runs when the settings dialog's closing animation ends. It dismisses the dialog, hides the
 * animated view and opens the system app details screen.
 */
package com.renvidex.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

class SettingsAnimationEndListener extends AnimatorListenerAdapter {

    final SearchLocation location;
    final Dialog dialog;
    final View view;

    SettingsAnimationEndListener(SearchLocation location, Dialog dialog, View view) {
        this.location = location;
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        dialog.dismiss();
        // INVISIBLE hides the view but keeps its space in the layout.
        view.setVisibility(View.INVISIBLE);
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package name is written as a fixed string rather than taken from getPackageName().
        Uri uri = Uri.fromParts("package", "com.renvidex", null);
        intent.setData(uri);
        location.startActivity(intent);
    }
}
