/*
 * Success listener for getStringRequest: it hides the loader if shown, logs the body and passes it
 * unchanged to excelCallback.onSuccess, so the client needs the Excel constructor.
 */
package com.renvidex.network;

import android.util.Log;

class ExcelStringResponseListener implements com.android.volley.Response.Listener<String>
{
    final boolean showLoader; final ApiClient client;

    ExcelStringResponseListener(ApiClient c, boolean showLoader) {
        this.client = c;
        this.showLoader = showLoader;
    }

    @Override
    public void onResponse(String response) {
        if(showLoader)client.dismissDialog();
        Log.e("EXCEL RESPONSE ", response);
        client.excelCallback.onSuccess(response);
    }}
