/*
 * Volley string listener that turns a text reply into a JSON callback. It closes the owner's
 * dialog when progress was shown, then sends the text to onObjectResponse if it parses as an
 * object or to onArrayResponse if it parses as an array.
 */
package com.renvidex.network;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response.Listener;

class StringToJsonResponseListener implements Listener<String> {

    final boolean showProgress;
    final ApiClient owner;

    StringToJsonResponseListener(ApiClient owner, boolean showProgress) {
        this.owner = owner;
        this.showProgress = showProgress;
    }

    @Override
    public void onResponse(String response) {
        if (this.showProgress) {
            this.owner.dismissDialog();
        }
        // Tries an object first, then an array; anything else is only logged
        try {
            Log.e("RESPONSE ", response);
            JSONObject result = new JSONObject(response);
            this.owner.jsonCallback.onObjectResponse(result);
        } catch (JSONException e) {
            e.printStackTrace();
            try {
                // Reached only when object parsing failed, e.g. "[1,2]" arrives as an array; text
                // like "ok" fails both parses and reaches no callback.
                JSONArray result = new JSONArray(response.toString());
                this.owner.jsonCallback.onArrayResponse(result);
            } catch (JSONException jError) {
                jError.printStackTrace();
                try {
                    Log.e("String response ", response.toString());
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
    }
}
