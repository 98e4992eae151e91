/*
 * Error listener for postExcelRequest: it hides the loader when one was shown and passes the
 * VolleyErrors message to excelCallback.onError2, which only the three-argument string constructor
 * sets.
 */
package com.renvidex.network;

class ExcelErrorListener implements com.android.volley.Response.ErrorListener
{
    final boolean showLoader; final ApiClient client;

    ExcelErrorListener(ApiClient client, boolean showLoader) {
        this.client = client;
        this.showLoader = showLoader;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        if(showLoader) client.dismissDialog();
        client.excelCallback.onError2(VolleyErrors.getErrorMessage(error,client.context));
    }
}
