package com.renvidex;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Update button of UpdateActivity: opens the app's store page, in the browser when no store app
 * is installed.
 */
class RetryClickListener3 implements View.OnClickListener {
    final UpdateActivity activity;

    RetryClickListener3(UpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String pkgName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkgName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + pkgName)));
        }
    }
}
