/*
 * Callback that delivers a category name together with its JSON.
 */
package com.renvidex.destinations;

public interface PairValueCallback
{
    void onPairReceived(String categoryName, String categoryJson);
}
