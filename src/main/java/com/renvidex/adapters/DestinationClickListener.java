/*
 * Click listener for one AttractionAdapter item. It opens DestinationDetail with the adapter's
 * whole trips list and this item's position, then slides the new screen in from the right.
 */
package com.renvidex.adapters;

import android.content.Intent;
import android.view.View;

import com.renvidex.R;
import com.renvidex.destinations.DestinationDetail;

class DestinationClickListener implements View.OnClickListener {
    final AttractionAdapter adapter;
    final int position;

    /**
     * The position is fixed when the listener is built, so it is the item's index in trips at bind
     * time.
     */
    DestinationClickListener(AttractionAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.activity, DestinationDetail.class);
        intent.putParcelableArrayListExtra("tripArrayList", this.adapter.trips);
        intent.putExtra("position", this.position);
        this.adapter.activity.startActivity(intent);
        this.adapter.activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }
}
