/*
 * Volley JSON object request that takes its headers from the owner's buildAuthHeaders with the
 * token fixed at construction. The method, URL, body and both listeners go unchanged to
 * JsonObjectRequest.
 */
package com.renvidex.network;

import java.util.Map;

import org.json.JSONObject;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;

class HeaderJsonObjectRequest extends JsonObjectRequest {

    final String token;
    final ApiClient owner;

    HeaderJsonObjectRequest(ApiClient owner, int method, String url, JSONObject jsonRequest, Listener<JSONObject> listener, ErrorListener errorListener, String token) {
        super(method, url, jsonRequest, listener, errorListener);
        this.owner = owner;
        this.token = token;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Headers are built from the stored token when Volley sends the request.
        return this.owner.buildAuthHeaders(this.token);
    }
}
