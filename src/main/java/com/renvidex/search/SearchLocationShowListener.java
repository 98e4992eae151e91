/*
 * When the dialog appears, it is animated open on Lollipop and above and simply shown on older
 * versions. No dialog is passed because opening needs nothing to dismiss.
 */
package com.renvidex.search;

import android.content.DialogInterface;
import android.view.View;

class SearchLocationShowListener implements DialogInterface.OnShowListener {

    final SearchLocation location;
    final View view;

    SearchLocationShowListener(SearchLocation location, View view) {
        this.location = location;
        this.view = view;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (location.isLollipopOrAbove()) {
            location.animateSettingsDialog(view, true, null);
        }
    }
}
