/*
 * Volley error listener that closes the owner's dialog when progress was shown, then passes the
 * translated error message to the owner's string callback through onError2.
 */
package com.renvidex.network;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class ErrorListenerForwardingMessage implements ErrorListener {

    final boolean showProgress;
    final ApiClient owner;

    ErrorListenerForwardingMessage(ApiClient owner, boolean showProgress) {
        this.owner = owner;
        this.showProgress = showProgress;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (this.showProgress) {
            this.owner.dismissDialog();
        }
        this.owner.stringCallback.onError2(VolleyErrors.getErrorMessage(error, this.owner.context));
    }
}
