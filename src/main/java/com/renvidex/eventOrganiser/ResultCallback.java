/*
 * Contract for reporting a result as a tag string paired with a data string.
 */
package com.renvidex.eventOrganiser;

public interface ResultCallback {
    void onResult(String tag, String data);
}
