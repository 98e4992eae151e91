package com.renvidex.network;

import com.renvidex.utils.AppUtils;

import d.a.a.t.a_2;
import d.a.a.y;

/**
 * Sends the error message to the JSON callback, and shows it in a snackbar when the owner has a
 * view.
 */
class SnackbarErrorListener implements a_2 {

    final boolean showProgress;
    final ApiClient owner;

    SnackbarErrorListener(ApiClient owner, boolean showProgress) {
        this.owner = owner;
        this.showProgress = showProgress;
    }

    @Override
    public void onErrorResponse(y error) {
        if (this.showProgress) {
            this.owner.dismissDialog();
        }
        try {
            this.owner.jsonCallback.onError(VolleyErrors.getErrorMessage(error, this.owner.context));
            // Only the exact no-connection text, ignoring case, picks the connect snackbar. Other
            // messages use the show-and-dismiss one.
            if (VolleyErrors.getErrorMessage(error, this.owner.context).equalsIgnoreCase("No connection error")) {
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
