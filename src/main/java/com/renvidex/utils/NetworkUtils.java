package com.renvidex.utils;

import android.content.Context;
import android.view.View;

/**
 * Connectivity check; the same test and the same "Connect" snackbar as AppUtils.
 */
public class NetworkUtils {

    public static boolean checkInternetConnection(Context context, boolean showDialog, View v) {
        return AppUtils.checkInternetConnection(context, showDialog, v);
    }
}
