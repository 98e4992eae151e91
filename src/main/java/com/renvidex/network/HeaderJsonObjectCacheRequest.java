/*
 * Volley JSON object request whose headers come from the owner's buildAuthHeaders with the token
 * given at construction. The method, URL, body, listener and error listener pass unchanged to
 * JsonObjectRequest.
 */
package com.renvidex.network;

import java.util.Map;

import org.json.JSONObject;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;

class HeaderJsonObjectCacheRequest extends JsonObjectRequest {

    final String token;
    final ApiClient owner;

    HeaderJsonObjectCacheRequest(ApiClient owner, int method, String url, JSONObject jsonRequest, Listener<JSONObject> listener, ErrorListener errorListener, String token) {
        super(method, url, jsonRequest, listener, errorListener);
        this.owner = owner;
        this.token = token;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Volley asks for headers when it sends the request, so they are built from the stored
        // token at that time.
        return this.owner.buildAuthHeaders(this.token);
    }
}
