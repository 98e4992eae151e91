/*
 * Single-callback interface that showCustomDialog hands to its button and close listeners.
 */
package com.renvidex.utils;

public interface DialogListener {
    void onConfirm();
}
