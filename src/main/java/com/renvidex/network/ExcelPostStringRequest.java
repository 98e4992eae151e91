package com.renvidex.network;

import com.renvidex.home.Renvidex;

import java.util.HashMap;
import java.util.Map;

/**
 * Like AuthenticatedStringRequest: showLoader carries setSession and only gates the session
 * cookie, and url1 selects the auth header.
 */
class ExcelPostStringRequest extends d.a.a.a.n<String>
{
    final boolean showLoader; final ApiClient client; final String url;

    ExcelPostStringRequest(ApiClient client, int method, String url, String requestBody, d.a.a.t.b_2<String> listener, d.a.a.t.a_2 errorListener, boolean showLoader, String url1) {
        super(method, url, requestBody, listener, errorListener);
        this.client = client;
        this.showLoader = showLoader;
        this.url = url1;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = client.buildAuthHeaders(url);
        // buildAuthHeaders may return null, and that value is passed on as is.
        if(showLoader)Renvidex.getInstance().addSessionCookie(headers);
        return headers;
    }

    @Override
    protected d.a.a.t<String> parseNetworkResponse(d.a.a.m response) {
        if(showLoader)Renvidex.getInstance().saveSessionCookie(response.c);
        // The body is decoded with the platform default charset, whatever charset the response
        // declares.
        return d.a.a.t.a(new String(response.b), d.a.a.a.h_2.a(response));
    }
}
