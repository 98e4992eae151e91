/*
 * Volley JSON object request whose headers are built by the owner's buildAuthHeaders from the
 * token stored at construction. The method, URL, body and both listeners pass straight to
 * JsonObjectRequest.
 */
package com.renvidex.network;

import java.util.Map;

import org.json.JSONObject;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;

class HeaderJsonObjectRequestAlt extends JsonObjectRequest {

    final String token;
    final ApiClient owner;

    HeaderJsonObjectRequestAlt(ApiClient owner, int method, String url, JSONObject jsonRequest, Listener<JSONObject> listener, ErrorListener errorListener, String token) {
        super(method, url, jsonRequest, listener, errorListener);
        this.owner = owner;
        this.token = token;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Called by Volley when sending, so the header map is built from the stored token at that
        // time.
        return this.owner.buildAuthHeaders(this.token);
    }
}
