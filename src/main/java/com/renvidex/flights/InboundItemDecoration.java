/*
 * Divider decoration for the inbound flight list whose onDraw does nothing, so no separator lines
 * are painted; getItemOffsets is inherited, so rows are still spaced by the divider drawable's
 * height.
 */
package com.renvidex.flights;

import android.content.Context;
import android.graphics.Canvas;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

class InboundItemDecoration extends DividerItemDecoration {

    final ReviewFlightDetailsActivity activity;

    InboundItemDecoration(ReviewFlightDetailsActivity activity, Context context, int orientation) {
        super(context, orientation);
        this.activity = activity;
    }

    // draws no divider
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

    }

}
