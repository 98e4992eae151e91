/*
 * Callback pair for a selected page index and for a clicked view together with a string id.
 */
package com.renvidex.utils;

import android.view.View;

public interface ViewActionListener {
    void onPageSelected(int position);

    void onItemClick2(View view, String id);
}
