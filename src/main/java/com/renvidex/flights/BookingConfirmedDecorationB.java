package com.renvidex.flights;

import android.content.Context;
import android.graphics.Canvas;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider decoration whose override of onDraw has an empty body. The activity reference is kept but
 * never read.
 */
class BookingConfirmedDecorationB extends DividerItemDecoration {
    final BookingConfirmed activity;

    /**
     * orientation is passed straight to DividerItemDecoration.
     */
    BookingConfirmedDecorationB(BookingConfirmed activity, Context context, int orientation) {
        super(context, orientation);
        this.activity = activity;
    }

    // Intentionally draws nothing
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    }
}
