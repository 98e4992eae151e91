package com.renvidex.network;

/**
 * The callback of one string request of a screen that parses every reply by one request-type
 * field, as RequestCallback is for JSON requests: it sets that field back to the type the request
 * was sent as, then hands the reply to the screen.
 */
public class StringRequestCallback<T> implements StringCallback {

    /** A screen whose string replies are parsed by the request type last set on it. */
    public interface Screen<T> extends StringCallback {
        void setRequestType(T type);
    }

    private final Screen<T> screen;
    private final T type;

    public StringRequestCallback(Screen<T> screen, T type) {
        this.screen = screen;
        this.type = type;
    }

    @Override
    public void onSuccess(String response) {
        screen.setRequestType(type);
        screen.onSuccess(response);
    }

    @Override
    public void onError2(String error) {
        screen.setRequestType(type);
        screen.onError2(error);
    }
}
