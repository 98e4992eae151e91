/*
 * Forwards every click on its view to the activity's back-press handling, as if back were pressed.
 */
package com.renvidex;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final MainActivity mContext;

    BackClickListener(MainActivity context) {
        mContext = context;
    }

    @Override
    public void onClick(View v) {
        mContext.onBackPressed();
    }
}
