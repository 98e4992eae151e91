package com.renvidex.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * A BottomNavigationView whose menu items can be given a height (ItemHeightUpdater uses the bar's
 * height, totalHeight, less an image's).
 */
public class MyBottomNavigationView extends BottomNavigationView {

    /** The bar's height, as last laid out. */
    int totalHeight;

    public MyBottomNavigationView(Context context) {
        super(context);
    }

    public MyBottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyBottomNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        totalHeight = h;
    }

    /** Sets the height of every menu item view. */
    public void setItemHeight(int height) {
        if (getChildCount() == 0 || !(getChildAt(0) instanceof ViewGroup)) {
            return;
        }
        ViewGroup menuView = (ViewGroup) getChildAt(0);
        for (int i = 0; i < menuView.getChildCount(); i++) {
            View item = menuView.getChildAt(i);
            ViewGroup.LayoutParams params = item.getLayoutParams();
            if (params != null) {
                params.height = height;
                item.setLayoutParams(params);
            }
        }
    }
}
