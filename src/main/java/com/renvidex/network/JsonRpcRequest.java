package com.renvidex.network;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class JsonRpcRequest extends d.a.a.a.m
{
    final ApiClient client;

    JsonRpcRequest(ApiClient client, int method, String url, JSONObject jsonRequest, d.a.a.t.b_2<JSONObject> listener, d.a.a.t.a_2 errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.client = client;
    }


    /**
     * Replaces every header with this content type, so this request never carries Basic auth or a
     * session cookie.
     */
    @Override
    public Map<String, String> getHeaders() throws d.a.a.a_2 {
        Map<String,String> headers=new HashMap<>();
        headers.put("Content-Type","application/json-rpc");
        return headers;
    }



}
