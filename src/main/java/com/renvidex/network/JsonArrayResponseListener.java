/*
 * Volley listener for JSON array replies: it closes the owner's dialog when progress was shown,
 * logs the whole array at error level and passes it to the JSON callback's onArrayResponse.
 */
package com.renvidex.network;

import android.util.Log;

import org.json.JSONArray;

import com.android.volley.Response.Listener;

class JsonArrayResponseListener implements Listener<JSONArray> {

    final boolean showProgress;
    final ApiClient owner;

    JsonArrayResponseListener(ApiClient owner, boolean showProgress) {
        this.owner = owner;
        this.showProgress = showProgress;
    }

    @Override
    public void onResponse(JSONArray response) {
        if (this.showProgress) {
            this.owner.dismissDialog();
        }
        Log.e("RESPONSE ", response.toString());
        this.owner.jsonCallback.onArrayResponse(response);
    }
}
