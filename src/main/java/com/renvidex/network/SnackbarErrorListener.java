/*
 * Volley error listener that closes the owner's dialog when progress was shown, sends the
 * translated message to the JSON callback's onError and then shows it in a snackbar. It changes no
 * state view.
 */
package com.renvidex.network;

import com.renvidex.R;

import com.renvidex.utils.AppUtils;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class SnackbarErrorListener implements ErrorListener {

    final boolean showProgress;
    final ApiClient owner;

    SnackbarErrorListener(ApiClient owner, boolean showProgress) {
        this.owner = owner;
        this.showProgress = showProgress;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (this.showProgress) {
            this.owner.dismissDialog();
        }
        try {
            this.owner.jsonCallback.onError(VolleyErrors.getErrorMessage(error, this.owner.context));
            // A case-insensitive match with the no_connection string gives the connect snackbar;
            // any other message gives a snackbar that dismisses itself. Without an owner view only
            // the callback runs, and exceptions are only logged.
            if (VolleyErrors.getErrorMessage(error, this.owner.context).equalsIgnoreCase(this.owner.context.getString(R.string.no_connection))) {
                if (this.owner.view != null) {
                    AppUtils.showConnectSnackbar(VolleyErrors.getErrorMessage(error, this.owner.context), this.owner.view, this.owner.context);
                }
            } else if (this.owner.view != null) {
                AppUtils.showAndDismissSnackbar(VolleyErrors.getErrorMessage(error, this.owner.context), this.owner.view, this.owner.context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
