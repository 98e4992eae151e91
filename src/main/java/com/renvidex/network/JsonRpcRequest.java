/*
 * JSON-object request used by postJsonObjectRequest. Its getHeaders returns a new map holding only
 * a json-rpc Content-Type entry, so neither the buildAuthHeaders header nor the session cookie is
 * sent.
 */
package com.renvidex.network;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class JsonRpcRequest extends com.android.volley.toolbox.JsonObjectRequest
{
    final ApiClient client;

    JsonRpcRequest(ApiClient client, int method, String url, JSONObject jsonRequest, com.android.volley.Response.Listener<JSONObject> listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.client = client;
    }


    @Override
    public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
        Map<String,String> headers=new HashMap<>();
        headers.put("Content-Type","application/json-rpc");
        return headers;
    }



}
