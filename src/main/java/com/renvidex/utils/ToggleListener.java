/*
 * Callback that reports one toggle with a single boolean flag.
 */
package com.renvidex.utils;

public interface ToggleListener {
    void onToggle(boolean saveToPrefs);
}
