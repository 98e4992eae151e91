package com.renvidex.network;

import java.util.Map;

import d.a.a.a.l;
import d.a.a.t.a_2;
import d.a.a.t.b_2;

/**
 * String request whose headers come from the owner's auth header builder, using the token stored
 * here.
 */
class HeaderStringRequest extends l {

    final String token;
    final ApiClient owner;

    HeaderStringRequest(ApiClient owner, String url, b_2 listener, a_2 errorListener, String token) {
        super(url, listener, errorListener);
        this.owner = owner;
        this.token = token;
    }

    @Override
    public Map<String, String> getHeaders() {
        return this.owner.buildAuthHeaders(this.token);
    }

}
