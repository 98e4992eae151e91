/*
 * Opens the share dialog for the event at the tapped row. The row position is read from the view's
 * tag and stored in the adapter's itemOffset before the dialog is shown.
 */
package com.renvidex.adapters;

import android.view.View;

class TabFilterClickListener implements View.OnClickListener{
    final EventsAdapter owner;

    TabFilterClickListener(EventsAdapter adapter){
        owner = adapter;
    }

    @Override
    public void onClick(View view) {
        owner.itemOffset = (Integer) view.getTag();
        owner.showShareDialog(view, owner.events.get(owner.itemOffset));
    }
}
