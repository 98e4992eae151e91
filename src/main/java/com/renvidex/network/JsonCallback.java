/*
 * Receiver for ApiClient's JSON results: an object body, an array body, or an error message.
 */
package com.renvidex.network;

import org.json.JSONArray;
import org.json.JSONObject;

public interface JsonCallback {
    public void onObjectResponse(JSONObject response);
    public void onArrayResponse(JSONArray response);
    public void onError(String error);
}
