/*
 * Error listener for getStringRequestPlain: it hides the loader when shown and reports the
 * VolleyErrors message to jsonCallback.onError rather than a string callback. An exception from
 * the callback is printed and dropped.
 */
package com.renvidex.network;

class StringErrorListener implements com.android.volley.Response.ErrorListener
{

    final boolean showLoader; final ApiClient client;

    StringErrorListener(ApiClient apiClient, boolean showLoader) {
        this.client = apiClient;
        this.showLoader = showLoader;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        if(showLoader) client.dismissDialog();
        try
        {
        client.jsonCallback.onError(VolleyErrors.getErrorMessage(error,client.context));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
