/*
 * Success listener for postJsonObjectRequest: it hides the loader when shown and passes the parsed
 * object to jsonCallback.onObjectResponse. An exception from that callback is printed and
 * swallowed.
 */
package com.renvidex.network;

import org.json.JSONObject;

class JsonSuccessListener implements com.android.volley.Response.Listener<JSONObject>
{

    final boolean showLoader; final ApiClient client;

    JsonSuccessListener(ApiClient client, boolean showLoader) {
        this.client = client;
        this.showLoader = showLoader;
    }

    @Override
    public void onResponse(JSONObject response) {
       if(showLoader) client.dismissDialog();
        try
        {
            client.jsonCallback.onObjectResponse(response);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
