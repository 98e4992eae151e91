package com.renvidex.utils;

/**
 * Told the outcome of an action on the profile menu (e.g. true after signing out).
 */
public interface ResultCallback {
    void onResult(boolean result);
}
