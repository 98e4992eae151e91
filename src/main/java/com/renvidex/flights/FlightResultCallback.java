/*
 * Callback receiving a flight result string and a gstRequired string value.
 */
package com.renvidex.flights;

public interface FlightResultCallback {
    void onResult(String result, String gstRequired);
}
