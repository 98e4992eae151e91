/*
 * Volley listener for JSON object replies that closes the owner's progress dialog through
 * dismissProgressDialog when progress was shown, then passes the object to onObjectResponse.
 */
package com.renvidex.network;

import org.json.JSONObject;

import com.android.volley.Response.Listener;

class JsonObjectHideProgressListener implements Listener<JSONObject> {

    final boolean showProgress;
    final ApiClient owner;

    JsonObjectHideProgressListener(ApiClient owner, boolean showProgress) {
        this.owner = owner;
        this.showProgress = showProgress;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (this.showProgress) {
            this.owner.dismissProgressDialog();
        }
        this.owner.jsonCallback.onObjectResponse(response);
    }
}
