/*
 * Success listener for getGsonStringRequest: it hides the loader if shown, logs the body and
 * passes it unchanged to stringCallback.onSuccess.
 */
package com.renvidex.network;

import android.util.Log;

class PlainStringResponseListener implements com.android.volley.Response.Listener<String>
{
    final boolean showLoader; final ApiClient client;

    PlainStringResponseListener(ApiClient c, boolean showLoader) {
        this.client = c;
        this.showLoader = showLoader;
    }

    @Override
    public void onResponse(String response) {
        if(showLoader)client.dismissDialog();
        Log.e("RESPONSE ", response);
        client.stringCallback.onSuccess(response);
    }}
