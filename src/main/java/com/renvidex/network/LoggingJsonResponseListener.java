/*
 * Success listener for getJsonRefreshRequest: it hides the loader, logs the object and passes it
 * to jsonCallback.onObjectResponse.
 */
package com.renvidex.network;

import android.util.Log;

import org.json.JSONObject;

class LoggingJsonResponseListener implements com.android.volley.Response.Listener<JSONObject>
{
    final boolean showLoader; final ApiClient client;

    LoggingJsonResponseListener(ApiClient apiClient, boolean showLoader) {
        this.client = apiClient;
        this.showLoader = showLoader;
    }

    @Override
    public void onResponse(JSONObject response) {
        if(showLoader) client.dismissDialog();
        try {
            Log.e("RESPONSE ",response.toString());
            client.jsonCallback.onObjectResponse(response);
        }
        catch (Exception e) {
            // If the callback throws, only the response is logged again. The exception itself is
            // neither printed nor reported, and jsonCallback.onError is not called.
            try {
            Log.e("String response ",response.toString());
            }
            catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }
}
