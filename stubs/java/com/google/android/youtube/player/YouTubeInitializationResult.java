// Stand-in for the YouTube Android Player API (not served): only the members the app calls.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

/** Stand-in: why the player could not start. */
public enum YouTubeInitializationResult {
    SUCCESS,
    /** The YouTube player service is not part of this build. */
    SERVICE_MISSING;

    /** Nothing the user can install makes the stand-in play. */
    public boolean isUserRecoverableError() {
        return false;
    }

    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage("The YouTube player is not available in this build.")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
