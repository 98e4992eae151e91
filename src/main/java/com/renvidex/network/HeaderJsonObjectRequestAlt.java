package com.renvidex.network;

import java.util.Map;

import org.json.JSONObject;

import d.a.a.a.m;
import d.a.a.t.a_2;
import d.a.a.t.b_2;

/**
 * Headers are built like the other object requests: the owner builds them from the stored token on
 * each call.
 */
class HeaderJsonObjectRequestAlt extends m {

    final String token;
    final ApiClient owner;

    HeaderJsonObjectRequestAlt(ApiClient owner, int method, String url, JSONObject jsonRequest, b_2<JSONObject> listener, a_2 errorListener, String token) {
        super(method, url, jsonRequest, listener, errorListener);
        this.owner = owner;
        this.token = token;
    }

    @Override
    public Map<String, String> getHeaders() {
        return this.owner.buildAuthHeaders(this.token);
    }
}
