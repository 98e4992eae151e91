/*
 * Volley listener for JSON object replies that closes the owner's dialog through dismissDialog
 * when progress was shown, then hands the object to onObjectResponse.
 */
package com.renvidex.network;

import org.json.JSONObject;

import com.android.volley.Response.Listener;

class JsonObjectResponseListener implements Listener<JSONObject> {

    final boolean showProgress;
    final ApiClient owner;

    JsonObjectResponseListener(ApiClient owner, boolean showProgress) {
        this.owner = owner;
        this.showProgress = showProgress;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (this.showProgress) {
            this.owner.dismissDialog();
        }
        this.owner.jsonCallback.onObjectResponse(response);
    }
}
