/*
 * Click handler that keeps a SearchLocation reference but does nothing when a view is tapped.
 */
package com.renvidex.search;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {

    final SearchLocation location;

    EmptyClickListener(SearchLocation location) {
        this.location = location;
    }

    @Override
    public void onClick(View v) {
        // Intentionally does nothing
    }
}
