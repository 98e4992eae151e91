/*
 * Reads the row index from the clicked view's Integer tag, saves it as adapter.clickedIndex and
 * opens the share dialog for that event.
 */
package com.renvidex.adapters;

import android.view.View;

class TagClickListener implements View.OnClickListener {
    final EventsAdapter2 adapter;


    TagClickListener(EventsAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.clickedIndex = (Integer) v.getTag();
        adapter.showShareDialog(v, adapter.events.get(adapter.clickedIndex));
    }
}
