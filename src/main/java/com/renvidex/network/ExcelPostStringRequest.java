/*
 * Request for postExcelRequest that sends a prebuilt JSON string as its body and returns the reply
 * as a raw string. It takes headers from buildAuthHeaders and, when its flag is true, adds the
 * stored session cookie and saves the new one.
 */
package com.renvidex.network;

import com.renvidex.home.Renvidex;

import java.util.HashMap;
import java.util.Map;

class ExcelPostStringRequest extends com.android.volley.toolbox.JsonRequest<String>
{
    /**
     * showLoader receives ApiClient's setSession value; url is the last constructor argument.
     */
    final boolean showLoader; final ApiClient client; final String url;

    ExcelPostStringRequest(ApiClient client, int method, String url, String requestBody, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener, boolean showLoader, String url1) {
        super(method, url, requestBody, listener, errorListener);
        this.client = client;
        this.showLoader = showLoader;
        this.url = url1;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = client.buildAuthHeaders(url);
        if(showLoader)Renvidex.getInstance().addSessionCookie(headers);
        return headers;
    }

    @Override
    protected com.android.volley.Response<String> parseNetworkResponse(com.android.volley.NetworkResponse response) {
        if(showLoader)Renvidex.getInstance().saveSessionCookie(response.headers);
        return com.android.volley.Response.success(new String(response.data), com.android.volley.toolbox.HttpHeaderParser.parseCacheHeaders(response));
    }
}
