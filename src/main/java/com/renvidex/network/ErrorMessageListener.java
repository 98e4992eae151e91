package com.renvidex.network;

class ErrorMessageListener implements d.a.a.t.a_2
{

    final boolean showLoader; final ApiClient client;

    ErrorMessageListener(ApiClient client, boolean showLoader) {
        this.client = client;
        this.showLoader = showLoader;
    }

    /**
     * Sends the VolleyErrors message to stringCallback.onError2. Callback exceptions propagate.
     */
    @Override
    public void onErrorResponse(d.a.a.y error) {
        if (showLoader) client.dismissDialog();
        client.stringCallback.onError2(VolleyErrors.getErrorMessage(error, client.context));
    }
}
