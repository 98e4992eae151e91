/*
 * Callback that delivers two strings at once: a chosen radio option and an accompanying
 * other-reason text.
 */
package com.renvidex.utils;

public interface PairListener {
    void onResult(String radioOption, String otherReason);
}
