/*
 * Single-method callback that hands a JSON string to its implementer.
 */
package com.renvidex.destinations;

public interface OnStringReceivedCallback
{
    void onStringReceived(String json);
}
