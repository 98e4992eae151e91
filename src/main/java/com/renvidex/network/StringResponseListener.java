/*
 * Volley listener for string replies that closes the owner's dialog when progress was shown, logs
 * the reply at error level and passes the raw text to the string callback's onSuccess.
 */
package com.renvidex.network;

import android.util.Log;

import com.android.volley.Response.Listener;

class StringResponseListener implements Listener<String> {

    final boolean showProgress;
    final ApiClient owner;

    StringResponseListener(ApiClient owner, boolean showProgress) {
        this.owner = owner;
        this.showProgress = showProgress;
    }

    @Override
    public void onResponse(String response) {
        if (this.showProgress) {
            this.owner.dismissDialog();
        }
        Log.e("RESPONSE ", response);
        this.owner.stringCallback.onSuccess(response);
    }
}
