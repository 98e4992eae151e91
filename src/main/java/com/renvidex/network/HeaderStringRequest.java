/*
 * Despite its name, a Volley JSON array request; the URL-only constructor makes it a GET. Its
 * headers come from the owner's buildAuthHeaders with the stored token.
 */
package com.renvidex.network;

import java.util.Map;

import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;

class HeaderStringRequest extends JsonArrayRequest {

    final String token;
    final ApiClient owner;

    HeaderStringRequest(ApiClient owner, String url, Listener listener, ErrorListener errorListener, String token) {
        super(url, listener, errorListener);
        this.owner = owner;
        this.token = token;
    }

    @Override
    public Map<String, String> getHeaders() {
        return this.owner.buildAuthHeaders(this.token);
    }

}
