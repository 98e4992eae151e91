/*
 * Error listener for postJsonObjectRequest: it hides the loader when one was shown, then sends the
 * VolleyErrors message to jsonCallback.onError. An exception thrown by that callback is printed
 * and does not reach Volley.
 */
package com.renvidex.network;

class JsonErrorListener implements com.android.volley.Response.ErrorListener
{

    final boolean showLoader; final ApiClient client;
    JsonErrorListener(ApiClient client, boolean showLoader) {
        this.client = client;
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
