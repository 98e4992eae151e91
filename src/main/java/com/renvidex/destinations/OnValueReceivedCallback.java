package com.renvidex.destinations;

/**
 * Single-method callback that hands over one string value, named key.
 */
public interface OnValueReceivedCallback
{
    void onValueReceived(String key);
}
