/*
 * Click handler that does nothing; attaching it still makes a view clickable.
 */
package com.renvidex.adapters;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // no operation
    }
}
