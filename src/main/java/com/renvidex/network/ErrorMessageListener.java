/*
 * Error listener for postJsonRequest: it hides the loader if one was shown and passes the
 * VolleyErrors message to stringCallback.onError2, which the two-argument ApiClient constructor
 * must have set.
 */
package com.renvidex.network;

class ErrorMessageListener implements com.android.volley.Response.ErrorListener
{

    final boolean showLoader; final ApiClient client;

    ErrorMessageListener(ApiClient client, boolean showLoader) {
        this.client = client;
        this.showLoader = showLoader;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        if (showLoader) client.dismissDialog();
        client.stringCallback.onError2(VolleyErrors.getErrorMessage(error, client.context));
    }
}
