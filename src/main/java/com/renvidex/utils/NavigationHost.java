package com.renvidex.utils;

/**
 * Marks the activity that hosts the app's main navigation (drawer, bottom bar, fragment container).
 */
public interface NavigationHost {
}
