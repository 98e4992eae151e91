/*
 * Volley error listener that reports a failed request three ways: through the owner's JSON
 * callback, on an optional state view, and in a snackbar on the owner's view. The dialog is closed
 * first when progress was shown. The error is turned into a message by VolleyErrors, and that text
 * decides how it is shown.
 */
package com.renvidex.network;

import com.renvidex.R;

import com.renvidex.views.multiStateView.MultiStateView;
import com.renvidex.views.multiStateView.ViewState;
import com.renvidex.utils.AppUtils;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class ErrorListenerWithStateAndMessage implements ErrorListener {

    final boolean showProgress;
    final MultiStateView stateView;
    final ApiClient owner;

    ErrorListenerWithStateAndMessage(ApiClient owner, boolean showProgress, MultiStateView stateView) {
        this.owner = owner;
        this.showProgress = showProgress;
        this.stateView = stateView;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (this.showProgress) {
            this.owner.dismissDialog();
        }
        try {
            // The callback hears about the error before any view changes.
            this.owner.jsonCallback.onError(VolleyErrors.getErrorMessage(error, this.owner.context));
            // A case-insensitive match with the no_connection string gives the network state and
            // the connect snackbar; any other message gives the server state and a snackbar that
            // dismisses itself. A null state view or owner view skips that step, and exceptions
            // are only logged.
            if (VolleyErrors.getErrorMessage(error, this.owner.context).equalsIgnoreCase(this.owner.context.getString(R.string.no_connection))) {
                if (this.stateView != null) {
                    this.stateView.setState(ViewState.ERROR_NETWORK);
                }
                if (this.owner.view != null) {
                    AppUtils.showConnectSnackbar(VolleyErrors.getErrorMessage(error, this.owner.context), this.owner.view, this.owner.context);
                }
            } else {
                if (this.stateView != null) {
                    this.stateView.setState(ViewState.ERROR_SERVER);
                }
                if (this.owner.view != null) {
                    AppUtils.showAndDismissSnackbar(VolleyErrors.getErrorMessage(error, this.owner.context), this.owner.view, this.owner.context);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
