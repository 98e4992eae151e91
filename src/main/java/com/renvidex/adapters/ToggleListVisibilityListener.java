/*
 * Shows or hides a panel on each tap. After the visibility change, it sets the owning adapter's
 * listView selection to that list's last visible position, moving the list to that row.
 */
package com.renvidex.adapters;

import android.view.View;
import android.widget.LinearLayout;

class ToggleListVisibilityListener implements View.OnClickListener{
    final TicketListAdapter owner;
    final LinearLayout panel;

    ToggleListVisibilityListener(TicketListAdapter adapter, LinearLayout layout){
        owner = adapter;
        panel = layout;
    }

    @Override
    public void onClick(View view) {
        if ( panel.getVisibility() == View.VISIBLE ){
            panel.setVisibility( View.GONE );
            owner.listView.setSelection(owner.listView.getLastVisiblePosition());

        } else {
            panel.setVisibility( View.VISIBLE );
            owner.listView.setSelection(owner.listView.getLastVisiblePosition());
        }
    }
}
