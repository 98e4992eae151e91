package com.renvidex.network;

import android.util.Log;

import java.util.Map;

import d.a.a.a.p;
import d.a.a.t.a_2;
import d.a.a.t.b_2;

/**
 * String request that sends the given map as its parameters, with auth headers built by the owner.
 */
class HeaderParamsStringRequest extends p {

    final String token;
    final Map params;
    final ApiClient owner;

    HeaderParamsStringRequest(ApiClient owner, int method, String url, b_2 listener, a_2 errorListener, Map params, String token) {
        super(method, url, listener, errorListener);
        this.owner = owner;
        this.params = params;
        this.token = token;
    }

    @Override
    public Map<String, String> getHeaders() {
        return this.owner.buildAuthHeaders(this.token);
    }

    /**
     * Returns the stored map itself, not a copy, and logs its contents on every call.
     */
    @Override
    protected Map<String, String> getParams() {
        Log.e("Params ", this.params.toString());
        return this.params;
    }
}
