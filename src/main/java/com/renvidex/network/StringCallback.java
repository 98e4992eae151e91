/*
 * Receiver for raw string replies: onSuccess gets the body, and onError2 gets a message from
 * VolleyErrors.
 */
package com.renvidex.network;

public interface StringCallback {
    void onSuccess(String response);
    void onError2(String error);
}
