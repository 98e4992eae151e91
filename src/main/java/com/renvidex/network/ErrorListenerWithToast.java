/*
 * Volley error listener that closes the owner's progress dialog through dismissProgressDialog,
 * passes the translated message to the JSON callback's onError, then shows it in a self-dismissing
 * snackbar when the owner has a view. It has no state view, and exceptions are only logged.
 */
package com.renvidex.network;

import com.renvidex.utils.AppUtils;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class ErrorListenerWithToast implements ErrorListener {

    final boolean showProgress;
    final ApiClient owner;

    ErrorListenerWithToast(ApiClient owner, boolean showProgress) {
        this.owner = owner;
        this.showProgress = showProgress;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (this.showProgress) {
            this.owner.dismissProgressDialog();
        }
        try {
            this.owner.jsonCallback.onError(VolleyErrors.getErrorMessage(error, this.owner.context));
            if (this.owner.view != null) {
                AppUtils.showAndDismissSnackbar(VolleyErrors.getErrorMessage(error, this.owner.context), this.owner.view, this.owner.context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
