package com.renvidex.network;

import android.util.Log;

import d.a.a.t.b_2;

class StringResponseListener implements b_2<String> {

    final boolean showProgress;
    final ApiClient owner;

    StringResponseListener(ApiClient owner, boolean showProgress) {
        this.owner = owner;
        this.showProgress = showProgress;
    }

    /**
     * Dismisses the dialog only if this request showed progress, logs the raw body, then passes it
     * to the string callback.
     */
    @Override
    public void onResponse(String response) {
        if (this.showProgress) {
            this.owner.dismissDialog();
        }
        Log.e("RESPONSE ", response);
        this.owner.stringCallback.onStringResponse(response);
    }
}
