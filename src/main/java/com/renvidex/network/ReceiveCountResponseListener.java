/*
 * Success listener for getStringRequestPlain: it unwraps a JSON object from a reply that contains
 * receiveCount and passes it to jsonCallback.onObjectResponse.
 */
package com.renvidex.network;

import org.json.JSONException;
import org.json.JSONObject;

class ReceiveCountResponseListener implements com.android.volley.Response.Listener<String>
{
    final boolean showLoader; final ApiClient client;

    ReceiveCountResponseListener(ApiClient client, boolean showLoader) {
        this.client = client;
        this.showLoader = showLoader;
    }

    @Override
    public void onResponse(String response) {
        if(showLoader) client.dismissDialog();
        try {
            // A null or empty body, or one without receiveCount, produces no callback at all.
            if(response!=null&&response.length()>0)
            if(response.contains("receiveCount"))
            {
                // strip the 13-character prefix and the trailing character around the JSON payload
                response=response.substring(13,response.length()-1).trim();
                // For a 20-character body, the substring keeps characters 13 through 18. If that
                // text is not valid JSON, the JSONException is printed and no error callback
                // follows.
                JSONObject json=new JSONObject(response);
                client.jsonCallback.onObjectResponse(json);
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

    }}
