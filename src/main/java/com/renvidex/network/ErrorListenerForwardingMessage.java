package com.renvidex.network;

import d.a.a.t.a_2;
import d.a.a.y;

class ErrorListenerForwardingMessage implements a_2 {

    final boolean showProgress;
    final ApiClient owner;

    ErrorListenerForwardingMessage(ApiClient owner, boolean showProgress) {
        this.owner = owner;
        this.showProgress = showProgress;
    }

    /**
     * Reports to the string callback, not the JSON one. There is no try block, so exceptions from
     * the callback propagate.
     */
    @Override
    public void onErrorResponse(y error) {
        if (this.showProgress) {
            this.owner.dismissDialog();
        }
        this.owner.stringCallback.onError(VolleyErrors.getErrorMessage(error, this.owner.context));
    }
}
