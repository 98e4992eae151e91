/*
 * Changes only smooth scrolling: each smoothScrollToPosition call builds a new
 * CustomSmoothScroller aimed at the target position and starts it through startSmoothScroll.
 */
package com.renvidex.views;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical LinearLayoutManager whose smooth scrolls run faster (CustomSmoothScroller).
 */
public class CustomLayoutManager extends LinearLayoutManager {

    public CustomLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A fresh scroller on each call; startSmoothScroll stops any smooth scroll that is already
        // running.
        CustomSmoothScroller scroller = new CustomSmoothScroller(this, recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
