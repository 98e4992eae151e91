package com.renvidex.network;

import com.renvidex.home.Renvidex;

import java.util.HashMap;
import java.util.Map;

/**
 * Its showLoader field carries setSession and only gates the session cookie. url1 selects the auth
 * header.
 */
class AuthenticatedGetStringRequest extends d.a.a.a.p
{
    final boolean showLoader; final ApiClient client; final String url;

    AuthenticatedGetStringRequest(ApiClient client, int method, String url, d.a.a.t.b_2<String> listener, d.a.a.t.a_2 errorListener, boolean showLoader, String url1) {
        super(method, url, listener, errorListener);
        this.client = client;
        this.showLoader = showLoader;
        this.url =url1;
    }

    @Override
    public Map<String, String> getHeaders() throws d.a.a.a_2 {
        HashMap<String, String> headers = client.buildAuthHeaders(url);
        if(showLoader)Renvidex.getInstance().addSessionCookie(headers);
        // buildAuthHeaders may return null, and that value is passed on as is.
        return headers;
    }

    @Override
    protected d.a.a.t<String> parseNetworkResponse(d.a.a.m response) {
        if(showLoader)Renvidex.getInstance().saveSessionCookie(response.c);
        // Unlike the POST request classes, decoding is left to the superclass.
        return super.parseNetworkResponse(response);
    }}
