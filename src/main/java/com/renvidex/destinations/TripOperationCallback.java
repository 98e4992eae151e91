package com.renvidex.destinations;

/**
 * Callback that reports an order ID, a payment ID and an integer type.
 */
public interface TripOperationCallback
{
    void onResultReceived(String orderID, String paymentID, int type);
}
