package com.renvidex.network;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The callback of one request of a screen that parses every reply by one request-type field. It
 * sets that field back to the type the request was sent as, then hands the reply to the screen,
 * so a request sent in the meantime cannot change how this reply is parsed.
 */
public class RequestCallback<T> implements JsonCallback {

    /** A screen whose replies are parsed by the request type last set on it. */
    public interface Screen<T> extends JsonCallback {
        void setRequestType(T type);
    }

    private final Screen<T> screen;
    private final T type;

    public RequestCallback(Screen<T> screen, T type) {
        this.screen = screen;
        this.type = type;
    }

    @Override
    public void onObjectResponse(JSONObject response) {
        screen.setRequestType(type);
        screen.onObjectResponse(response);
    }

    @Override
    public void onArrayResponse(JSONArray response) {
        screen.setRequestType(type);
        screen.onArrayResponse(response);
    }

    @Override
    public void onError(String error) {
        screen.setRequestType(type);
        screen.onError(error);
    }
}
