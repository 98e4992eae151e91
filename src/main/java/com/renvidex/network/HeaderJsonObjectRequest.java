package com.renvidex.network;

import java.util.Map;

import org.json.JSONObject;

import d.a.a.a.m;
import d.a.a.t.a_2;
import d.a.a.t.b_2;

/**
 * Each call to getHeaders asks the owner to build the auth headers from the token stored here when
 * the request was made.
 */
class HeaderJsonObjectRequest extends m {

    final String token;
    final ApiClient owner;

    HeaderJsonObjectRequest(ApiClient owner, int method, String url, JSONObject jsonRequest, b_2<JSONObject> listener, a_2 errorListener, String token) {
        super(method, url, jsonRequest, listener, errorListener);
        this.owner = owner;
        this.token = token;
    }

    @Override
    public Map<String, String> getHeaders() {
        return this.owner.buildAuthHeaders(this.token);
    }
}
