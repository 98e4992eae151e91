/*
 * Volley string request that sends the owner's auth headers, built from the stored token, and the
 * form parameters given at construction. Volley encodes those parameters as the body for POST or
 * PUT.
 */
package com.renvidex.network;

import android.util.Log;

import java.util.Map;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;

class HeaderParamsStringRequest extends StringRequest {

    final String token;
    final Map params;
    final ApiClient owner;

    HeaderParamsStringRequest(ApiClient owner, int method, String url, Listener listener, ErrorListener errorListener, Map params, String token) {
        super(method, url, listener, errorListener);
        this.owner = owner;
        this.params = params;
        this.token = token;
    }

    @Override
    public Map<String, String> getHeaders() {
        return this.owner.buildAuthHeaders(this.token);
    }

    @Override
    protected Map<String, String> getParams() {
        // The full parameter map is logged at error level on each call; a null map would throw
        // here.
        Log.e("Params ", this.params.toString());
        return this.params;
    }
}
