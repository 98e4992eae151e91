/*
 * Same header and cookie handling as AuthenticatedGetRequest, used by getStringRequest. Headers
 * come from buildAuthHeaders, and the session cookie is added and saved only when the flag that
 * ApiClient passes as setSession is true.
 */
package com.renvidex.network;

import com.renvidex.home.Renvidex;

import java.util.HashMap;
import java.util.Map;

class AuthenticatedGetStringRequest extends com.android.volley.toolbox.StringRequest
{
    /**
     * showLoader holds ApiClient's setSession value, not the loader flag.
     */
    final boolean showLoader; final ApiClient client; final String url;

    AuthenticatedGetStringRequest(ApiClient client, int method, String url, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener, boolean showLoader, String url1) {
        super(method, url, listener, errorListener);
        this.client = client;
        this.showLoader = showLoader;
        this.url =url1;
    }

    @Override
    public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
        HashMap<String, String> headers = client.buildAuthHeaders(url);
        if(showLoader)Renvidex.getInstance().addSessionCookie(headers);
        return headers;
    }

    /**
     * Saves the cookie first, then lets StringRequest decode the body.
     */
    @Override
    protected com.android.volley.Response<String> parseNetworkResponse(com.android.volley.NetworkResponse response) {
        if(showLoader)Renvidex.getInstance().saveSessionCookie(response.headers);
        return super.parseNetworkResponse(response);
    }}
